/*
 * Editor whose picker closes once two photos have been chosen.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

public class PhotoBlenderBaseActivity extends PhotoEditorBaseActivity {
    protected int maxPickCount() {
        return 2;
    }
}
