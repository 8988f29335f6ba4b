/*
 * Image file helpers: downsampled decoding, JPEG saving, colour-matrix filtering, and openPhoto,
 * which saves a bitmap to a new file and starts the viewer activity with that file.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.support;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.os.Environment;

import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.PhotoActivity;

import java.io.*;

public class AppUtils {
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package can always look up its own name, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static Bitmap decode(File file, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // The sample size doubles until the longest side fits; 4000×3000 with maxSize 1024 goes
        // 4000, 2000, 1000, giving inSampleSize 4 and about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public static File save(Bitmap bitmap, File file) {
        // A null file means a new timestamped name in the public Pictures folder.
        if (file == null) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            file = new File(pictures, "photo_" + System.currentTimeMillis() + ".jpg");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95; any transparency is lost because JPEG has no alpha.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file;
        } catch (IOException e) {
            // A write failure is rethrown unchecked, so callers get no file.
            throw new IllegalStateException(e);
        }
    }

    public static void openPhoto(Activity activity, Bitmap bitmap) {
        activity.startActivity(new Intent(activity, PhotoActivity.class).putExtra("INTENT_FILE", save(bitmap, null)));
    }

    public static Bitmap filter(Bitmap photo, ColorMatrix colorMatrix) {
        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The filter applies to each pixel as it is drawn; the output is always ARGB_8888 at the
        // photo's size.
        new Canvas(bitmap).drawBitmap(photo, 0, 0, paint);
        return bitmap;
    }
}
