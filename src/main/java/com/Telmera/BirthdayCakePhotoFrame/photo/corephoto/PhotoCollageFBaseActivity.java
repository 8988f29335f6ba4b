/*
 * Same editor, but its picker closes after four photos are chosen.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

public class PhotoCollageFBaseActivity extends PhotoEditorBaseActivity {
    protected int maxPickCount() {
        return 4;
    }
}
