/*
 * Binds the core editor screen to this package. createHelper supplies a PhotoEditorBaseHelper, and
 * initAdv is empty.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.PhotoEditorBaseHelper;

public class PhotoEditorBaseActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoEditorBaseHelper(this);
    }

    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
