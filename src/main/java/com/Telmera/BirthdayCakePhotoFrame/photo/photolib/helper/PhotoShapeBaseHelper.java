/*
 * Masks the first photo with the chosen shape, which is stretched to the photo's size. Only pixels
 * where the shape is opaque survive. Without a shape, the photo is returned unchanged; the seek
 * value is ignored.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper;

import android.graphics.*;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.*;

public class PhotoShapeBaseHelper extends PhotoBaseHelper {
    /**
     * Takes a PhotoShapeBaseActivity so the cast in apply always holds.
     */
    public PhotoShapeBaseHelper(PhotoShapeBaseActivity activity) {
        super(activity);
    }

    public Bitmap apply(Bitmap[] photos, int value) {
        Bitmap shape = ((PhotoShapeBaseActivity) activity).shape;
        if (shape == null) {
            return photos[0];
        }
        Bitmap bitmap = Bitmap.createBitmap(photos[0].getWidth(), photos[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(shape, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        Paint paint = new Paint();
        // SRC_IN keeps the photo only where the shape already drawn has alpha, scaled by that
        // alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(photos[0], 0, 0, paint);
        return bitmap;
    }
}
