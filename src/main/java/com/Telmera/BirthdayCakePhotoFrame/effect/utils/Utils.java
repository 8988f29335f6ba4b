/*
 * Shared static helpers: a preferences key-value store, whole-asset text reading, error logging,
 * and one lazily built Volley queue for network fetches. loadImage picks between decoding a local
 * file and a network request by the path's "http" prefix.
 */
package com.Telmera.BirthdayCakePhotoFrame.effect.utils;

import android.content.*;
import android.graphics.*;
import android.net.*;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.*;
import com.android.volley.toolbox.*;

import java.io.*;
import java.util.Scanner;

public class Utils {
    private static final String TAG = "Utils";
    /**
     * The first call creates it on the application context, so it outlives the activity passed in;
     * later calls reuse it.
     */
    private static RequestQueue requestQueue;

    // Analytics are not part of this app: the event is only logged.
    public static void trackEvent(String category, String action) {
        Log.i(TAG, "trackEvent: " + category + " " + action);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the result is null, and this returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void saveValue(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        // A missing key reads as an empty string, which FetchOnlineData takes as nothing cached.
        return preferences(context).getString(key, "");
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("BirthdayCakePhotoFrame", Context.MODE_PRIVATE);
    }

    public static String readFromAssets(Context context, String assetName) throws IOException {
        try (InputStream inputStream = context.getAssets().open(assetName)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty asset makes next() throw NoSuchElementException.
            return new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public static void printLogException(Exception e) {
        Log.e(TAG, "printLogException", e);
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static void loadBitmap(Context context, String url, Response.Listener<Bitmap> listener) {
        // Max width and height 0 make Volley decode at full size; on error the failure is only
        // logged and the listener is never called.
        getRequestQueue(context).add(new ImageRequest(url, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, Utils::printLogException));
    }

    public static void loadImage(ImageView imageView, String path) {
        // Any path starting with "http", including https, goes to Volley; anything else is decoded
        // as a file, and an unreadable file yields null, which clears the image. The path must not
        // be null.
        if (!path.startsWith("http")) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            return;
        }
        loadBitmap(imageView.getContext(), path, imageView::setImageBitmap);
    }
}
