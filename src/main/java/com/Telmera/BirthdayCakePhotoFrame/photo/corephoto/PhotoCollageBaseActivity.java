/*
 * Editor whose picker closes once nine photos have been chosen.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

public class PhotoCollageBaseActivity extends PhotoEditorBaseActivity {
    protected int maxPickCount() {
        return 9;
    }
}
