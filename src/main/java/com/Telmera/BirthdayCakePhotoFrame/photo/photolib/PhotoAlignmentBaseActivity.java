/*
 * Binds the core alignment screen to this package with an empty initAdv hook.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

public class PhotoAlignmentBaseActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoAlignmentBaseActivity {
    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
