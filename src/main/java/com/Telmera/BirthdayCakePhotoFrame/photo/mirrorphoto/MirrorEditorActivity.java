/*
 * Mirrors the left part of the first photo onto the right half and leaves the left half as it is;
 * the seek value is ignored.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.mirrorphoto;

import android.graphics.*;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoEditorBaseActivity;

public class MirrorEditorActivity extends PhotoEditorBaseActivity {
    protected Bitmap applyEffect(Bitmap[] photos, int value) {
        Bitmap bitmap = photos[0].copy(Bitmap.Config.ARGB_8888, true);
        int half = bitmap.getWidth() / 2;
        Canvas canvas = new Canvas(bitmap);
        // For width 101, half is 50 and the clip starts at 51, so the middle column stays
        // original.
        canvas.clipRect(bitmap.getWidth() - half, 0, bitmap.getWidth(), bitmap.getHeight());
        // Flips about the centre, so a pixel at x lands at width − x.
        canvas.scale(-1, 1, bitmap.getWidth() / 2f, 0);
        canvas.drawBitmap(photos[0], 0, 0, null);
        return bitmap;
    }
}
