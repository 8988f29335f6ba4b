/*
 * Crops the first photo evenly from all four sides by value/400 of its width and height per side.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper;

import android.graphics.Bitmap;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.*;

public class PhotoEditorBaseHelper extends PhotoBaseHelper {
    public PhotoEditorBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
    }

    public Bitmap apply(Bitmap[] photos, int value) {
        // Width 1000 at value 100 gives x 250 and keeps the central 500; the size stays positive
        // only while value is below 200.
        int x = photos[0].getWidth() * value / 400;
        int y = photos[0].getHeight() * value / 400;
        return Bitmap.createBitmap(photos[0], x, y, photos[0].getWidth() - 2 * x, photos[0].getHeight() - 2 * y);
    }
}
