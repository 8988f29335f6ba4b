/*
 * Draws the second photo stretched over the whole first photo, with opacity set by the seek value;
 * it needs at least two photos.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper;

import android.graphics.*;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.*;

public class PhotoBlenderBaseHelper extends PhotoBaseHelper {
    public PhotoBlenderBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
    }

    public Bitmap apply(Bitmap[] photos, int value) {
        Bitmap bitmap = photos[0].copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Progress 0 makes it invisible, 50 gives alpha 127, and 100 gives 255, fully covering the
        // first photo.
        paint.setAlpha(value * 255 / 100);
        new Canvas(bitmap).drawBitmap(photos[1], null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        return bitmap;
    }
}
