/*
 * Lays photos out in 400 px cells on a white field inside an orange border frame() px wide. The
 * seek value sets the gap between cells. Subclasses change the border width or the row count.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.collage;

import android.graphics.*;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.*;

public class PhotoCollageBaseHelper extends PhotoBaseHelper {
    protected static final int CELL = 400;

    public PhotoCollageBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
    }

    public Bitmap apply(Bitmap[] photos, int value) {
        // Five photos give ceil(sqrt 5) = 3 columns; value 50 gives a gap of 40.
        int columns = (int) Math.ceil(Math.sqrt(photos.length)), gap = value * CELL / 500, frame = frame();
        // With 3 columns, 2 rows, frame 0 and gap 40, the sheet is 40 + 3×440 = 1360 wide and 40 +
        // 2×440 = 920 high.
        Bitmap bitmap = Bitmap.createBitmap(2 * frame + gap + columns * (CELL + gap), 2 * frame + gap + rows(photos.length, columns) * (CELL + gap), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white rectangle covers the inside, so the orange shows only as the frame border;
        // with frame 0 it is fully covered.
        canvas.drawColor(0xFFFF9800);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, frame, bitmap.getWidth() - frame, bitmap.getHeight() - frame, paint);
        for (int i = 0; i < photos.length; i++) {
            int left = frame + gap + (i % columns) * (CELL + gap);
            int top = frame + gap + (i / columns) * (CELL + gap);
            // Each photo is stretched into its 400×400 cell whatever its aspect ratio.
            canvas.drawBitmap(photos[i], null, new Rect(left, top, left + CELL, top + CELL), paint);
        }
        return bitmap;
    }

    protected int rows(int count, int columns) {
        // Ceiling division: 5 photos in 3 columns need 2 rows.
        return (count + columns - 1) / columns;
    }

    protected int frame() {
        return 0;
    }
}
