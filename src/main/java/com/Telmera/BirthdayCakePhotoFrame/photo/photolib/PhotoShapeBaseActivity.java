/*
 * Loads the shape sticker catalogue for the core shape screen and rebuilds the inherited
 * shapeStickers list from it. initAdv calls fetchStickers, which shows a cancelable progress
 * dialog and sends one Volley GET to the URL in R.string.url_sticker. A "Changed" reply with a
 * datetime is cached in preferences and parsed, and any other non-empty status reparses the cached
 * reply. Network errors and every dismissal of the dialog lead to fetchStickerOffline, which uses
 * the cached reply or else the bundled stickers.json asset. displayImages turns that JSON into
 * ShapeSticker objects.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.Telmera.BirthdayCakePhotoFrame.R;
import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;
import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BirthdayCakePhotoFrame.photo.model.ShapeSticker;
import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.helper.PhotoShapeBaseHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoShapeBaseActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoShapeBaseActivity {
    private static final String TAG = "PhotoShapeBaseActivity";
    ArrayList<String> fullImages = new ArrayList<>();

    @Override
    protected void createHelper() {
        helper = new PhotoShapeBaseHelper(this);
    }

    protected void initAdv() {
        fetchStickers();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void fetchStickers() {
        final ProgressDialog progressDialog = new ProgressDialog(PhotoShapeBaseActivity.this, R.style.MyProgressDialogTheme);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting list of stickers...");
        // Because the dialog can be cancelled, the user can trigger the offline load below while
        // the network request is still pending, and its reply will then parse again later.
        progressDialog.setCancelable(true);
        // Falls back to the cached or bundled stickers whenever the dialog goes away
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // onResponse and onErrorResponse both dismiss the dialog, so this offline load
                // also runs after each server reply.
                fetchStickerOffline();
            }
        });
        progressDialog.show();

        RequestQueue requestQueue = Utils.getRequestQueue(PhotoShapeBaseActivity.this);
        String URL = PhotoShapeBaseActivity.this.getResources().getString(R.string.url_sticker);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is dismissed before parsing, so it closes even when the
                            // JSON is malformed and the catch below swallows the exception.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);

                            // org.json's optString returns an empty string for a missing key, so a
                            // reply without a status is not parsed here.
                            String status = jsonObject.optString("status");
                            if (status != null && !status.equals("")) {
                                // Only the exact string "Changed" stores the reply. A "Changed"
                                // reply that lacks a datetime is neither cached nor shown by this
                                // branch.
                                if (status.equals("Changed")) {
                                    String dateTime = jsonObject.optString("datetime");
                                    if (dateTime != null && !dateTime.equals("")) {
                                        Utils.saveValue(PhotoShapeBaseActivity.this, "datetimeCollage", dateTime);
                                        // The key "StickerJsonResponce" must stay spelled the same
                                        // here, in the else branch and in fetchStickerOffline,
                                        // because all three read or write the same cached reply.
                                        Utils.saveValue(PhotoShapeBaseActivity.this, "StickerJsonResponce", response);
                                        displayImages(response);
                                    }
                                } else {
                                    // Any other non-empty status leaves this reply unstored, and
                                    // the previously cached reply is parsed in its place.
                                    String jsonStickers = Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce");
                                    displayImages(jsonStickers);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are printed and dropped, and shapeStickers keeps
                            // whatever it held before.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Utils.printLogException(error);
                        // This runs, and the dismiss listener runs it again, so the offline data
                        // is parsed twice. displayImages clears the list first, so the result is
                        // the same list.
                        fetchStickerOffline();
                    }
                });

        // A 5000 ms timeout with 0 retries gives each request a single attempt, and the error
        // listener fires after that. The backoff multiplier has no effect when there are no
        // retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);

    }

    private void fetchStickerOffline() {
        // A cached server reply is preferred, and the bundled asset is read only when the cached
        // value equals the empty string.
        String jsonStickers = Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce");
        if (jsonStickers.equals("")) {
            try {
                // If reading the asset throws, jsonStickers keeps the empty cached value, and the
                // toast branch below runs.
                jsonStickers = Utils.readFromAssets(PhotoShapeBaseActivity.this, "stickers.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (jsonStickers != null && !jsonStickers.equals("")) {
            displayImages(jsonStickers);
        } else {
            Toast.makeText(PhotoShapeBaseActivity.this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces shapeStickers with one ShapeSticker per non-null entry of "category".
     */
    private void displayImages(String jsonStickersResponce) {

        try {

            // Text that is not a JSON object throws here and is caught at the end, which leaves
            // shapeStickers untouched.
            JSONObject jsonObject = new JSONObject(jsonStickersResponce);
            JSONArray jsonArrayCategory = jsonObject.optJSONArray("category");


            // The list is cleared only when a "category" array is present, so a reply without one
            // keeps the old stickers.
            if (jsonArrayCategory != null) {
                shapeStickers.clear();
                for (int i = 0; i < jsonArrayCategory.length(); i++) {

                    JSONObject jsonCategoryObject = jsonArrayCategory.optJSONObject(i);
                    if (jsonCategoryObject != null) {

                        ShapeSticker shapeSticker = new ShapeSticker();

                        String strCategoryName = jsonCategoryObject.optString("name");
                        shapeSticker.setCategoryName(strCategoryName);

                        String strCategoryImage = jsonCategoryObject.optString("preview");
                        shapeSticker.setCategoryImage(strCategoryImage);

                        // The color code gets a "#" prefix: "ff0000" becomes "#ff0000", and a
                        // missing key gives "#" alone.
                        String strColorCode = "#" + jsonCategoryObject.optString("color_code");

                        JSONArray jsonArraySubCategory = jsonCategoryObject.optJSONArray("sub_category");

                        ArrayList<IOperation> arrayListThumbURL = new ArrayList<>();

                        if (strCategoryName != null && strCategoryImage != null && strColorCode != null && jsonArraySubCategory != null) {
                            for (int j = 0; j < jsonArraySubCategory.length(); j++) {
                                try {
                                    jsonArraySubCategory.optJSONObject(j);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        shapeSticker.setArrayListThumbURLs(arrayListThumbURL);
                        // Each object entry is added even when the checks above fail, so the list
                        // length equals the number of object entries in "category".
                        shapeStickers.add(shapeSticker);
                    } else {
                        // Non-object entries, such as a number or null in the array, are skipped.
                        // After a skip, positions in shapeStickers no longer line up with indices
                        // in "category".
                        Log.i(TAG, "displayImages: jsonCategoryObject is " + jsonCategoryObject);
                    }
                }

            } else {
                Log.i(TAG, "displayImages: JSONArray is " + jsonArrayCategory);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
