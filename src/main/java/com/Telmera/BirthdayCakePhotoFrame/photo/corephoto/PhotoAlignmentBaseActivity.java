/*
 * Rotates the first photo by 3.6 degrees per step away from 50, so 0 to 100 spans −180 to +180
 * degrees; the output grows to fit the turned image.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

import android.graphics.*;

public class PhotoAlignmentBaseActivity extends PhotoEditorBaseActivity {
    protected Bitmap applyEffect(Bitmap[] photos, int value) {
        Matrix matrix = new Matrix();
        matrix.setRotate((value - 50) * 3.6f);
        return Bitmap.createBitmap(photos[0], 0, 0, photos[0].getWidth(), photos[0].getHeight(), matrix, true);
    }
}
