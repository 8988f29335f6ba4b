/*
 * Adds the same offset to the red, green and blue channels.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

import android.graphics.*;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.support.AppUtils;

public class PhotoAdjustBaseActivity extends PhotoEditorBaseActivity {
    protected Bitmap applyEffect(Bitmap[] photos, int value) {
        // Progress 50 gives offset 0 and an unchanged photo; 0 gives −255 and 100 gives +255.
        float offset = (value - 50) * 255 / 50f;
        return AppUtils.filter(photos[0], new ColorMatrix(new float[]{1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0}));
    }
}
