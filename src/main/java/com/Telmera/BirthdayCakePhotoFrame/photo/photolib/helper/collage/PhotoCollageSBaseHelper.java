/*
 * Always uses as many rows as columns, giving a square sheet; 5 photos get a 3×3 grid with four
 * empty cells.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.collage;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoEditorBaseActivity;

public class PhotoCollageSBaseHelper extends PhotoCollageBaseHelper {
    public PhotoCollageSBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
    }

    protected int rows(int count, int columns) {
        return columns;
    }
}
