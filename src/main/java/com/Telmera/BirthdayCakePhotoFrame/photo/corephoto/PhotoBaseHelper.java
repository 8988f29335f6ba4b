/*
 * Effect strategy: an editor passes it the decoded photos and the seek value and gets back the
 * preview bitmap.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

import android.graphics.Bitmap;

public abstract class PhotoBaseHelper {
    protected final PhotoEditorBaseActivity activity;

    public PhotoBaseHelper(PhotoEditorBaseActivity activity) {
        this.activity = activity;
    }

    public abstract Bitmap apply(Bitmap[] photos, int value);
}
