/*
 * Binds the core blender screen to this package. createHelper supplies a PhotoBlenderBaseHelper as
 * the inherited helper, and initAdv is left empty.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.PhotoBlenderBaseHelper;

public class PhotoBlenderBaseActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoBlenderBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoBlenderBaseHelper(this);
    }

    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
