/*
 * Binds the core adjust screen to this package with an empty initAdv hook.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

public class PhotoAdjustBaseActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoAdjustBaseActivity {
    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
