/*
 * Constructing it sends a GET request through the shared Volley queue. A successful response is
 * cached in preferences under name and then parsed. On error, the cached text is used instead, or
 * the asset when nothing is cached. The listener then gets the parsed list, which is empty if the
 * JSON is unusable.
 */
package com.Telmera.BirthdayCakePhotoFrame.util;

import android.content.Context;

import com.Telmera.BirthdayCakePhotoFrame.birthdays.model.images.BirthdayImages;
import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;
import com.android.volley.Request;
import com.android.volley.toolbox.*;

import org.json.*;

import java.util.ArrayList;

public class FetchOnlineData {
    public FetchOnlineData(Context context, String name, String url, String assetName, AvailableBirthdayList availableBirthdayList) {
        Utils.getRequestQueue(context).add(new StringRequest(Request.Method.GET, url, response -> {
            // The raw text is cached before parsing, so even a malformed response replaces the
            // previous cache.
            Utils.saveValue(context, name, response);
            availableBirthdayList.onDataAvailable(parse(response));
        }, error -> {
            Utils.printLogException(error);
            try {
                String saved = Utils.getValue(context, name);
                // If the asset cannot be read, the exception is only logged and the listener is
                // never called.
                availableBirthdayList.onDataAvailable(parse(saved.equals("") ? Utils.readFromAssets(context, assetName) : saved));
            } catch (Exception e) {
                Utils.printLogException(e);
            }
        }));
    }

    private static ArrayList<BirthdayImages> parse(String json) {
        ArrayList<BirthdayImages> list = new ArrayList<>();
        try {
            // Expects an object whose "category" array holds items with "name", "preview" and a
            // "sub_category" array of items with "thumb".
            JSONArray categories = new JSONObject(json).getJSONArray("category");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                JSONArray subCategory = category.getJSONArray("sub_category");
                ArrayList<String> thumbs = new ArrayList<>();
                for (int j = 0; j < subCategory.length(); j++) {
                    thumbs.add(subCategory.getJSONObject(j).getString("thumb"));
                }
                list.add(new BirthdayImages(category.getString("name"), category.getString("preview"), thumbs));
            }
        } catch (JSONException e) {
            // Any missing key stops parsing, but categories already added are kept, so the list
            // may be partial.
            Utils.printLogException(e);
        }
        return list;
    }
}
