package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

import android.graphics.Bitmap;

// The effect of an editor screen, computed from its photos and its bar (0 to 100).
public abstract class PhotoBaseHelper {
    protected final PhotoEditorBaseActivity activity;

    public PhotoBaseHelper(PhotoEditorBaseActivity activity) {
        this.activity = activity;
    }

    public abstract Bitmap apply(Bitmap[] photos, int value);
}
