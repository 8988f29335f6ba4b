/*
 * Same collage with a 40 px orange border, a tenth of the cell size, around the white field.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.collage;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoEditorBaseActivity;

public class PhotoCollageFBaseHelper extends PhotoCollageBaseHelper {
    public PhotoCollageFBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
    }

    protected int frame() {
        return CELL / 10;
    }
}
