/*
 * Binds the core filters screen to this package. createHelper supplies a PhotoFiltersBaseHelper,
 * and initAdv is empty.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.PhotoFiltersBaseHelper;

public class PhotoFiltersBaseActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoFiltersBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoFiltersBaseHelper(this);
    }

    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
