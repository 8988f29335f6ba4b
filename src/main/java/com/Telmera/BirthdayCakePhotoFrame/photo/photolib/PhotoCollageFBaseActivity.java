/*
 * Binds the core F-collage screen to this package. createHelper supplies a
 * PhotoCollageFBaseHelper, and initAdv does nothing.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoCollageFBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoCollageFBaseHelper(this);
    }

    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
