/*
 * Binds the core collage screen to this package. It supplies PhotoCollageBaseHelper as its helper
 * and sends multi-photo picks to the local MultiPhotoPickerActivity.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

import android.content.Intent;

import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.collage.PhotoCollageBaseHelper;

public class PhotoCollageBaseActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoCollageBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoCollageBaseHelper(this);
    }

    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void pickMultiplePhotos(int maxPickCount) {
        Intent intent = new Intent(this, com.Telmera.BirthdayCakePhotoFrame.photo.photolib.MultiPhotoPickerActivity.class);
        intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxPickCount);
        // The picked photos come back through onActivityResult under request code 2002, so any
        // handler for them must test that same value.
        startActivityForResult(intent, 2002);
    }
}
