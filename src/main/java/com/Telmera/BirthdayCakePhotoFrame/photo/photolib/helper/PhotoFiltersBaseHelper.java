/*
 * Sets the first photo's colour saturation from the seek value: 0 is grey, 50 is unchanged, and
 * 100 doubles the saturation.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper;

import android.graphics.*;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.*;
import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.support.AppUtils;

public class PhotoFiltersBaseHelper extends PhotoBaseHelper {
    public PhotoFiltersBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
    }

    public Bitmap apply(Bitmap[] photos, int value) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(value / 50f);
        return AppUtils.filter(photos[0], colorMatrix);
    }
}
