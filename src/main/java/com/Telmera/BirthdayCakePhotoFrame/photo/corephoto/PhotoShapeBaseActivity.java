/*
 * Editor where tapping the preview lists shapeStickers by category name. Choosing one fetches its
 * image through Volley, stores it in shape and re-renders, so a helper that reads shape picks it
 * up.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;
import com.Telmera.BirthdayCakePhotoFrame.photo.model.ShapeSticker;

import java.util.ArrayList;

public class PhotoShapeBaseActivity extends PhotoEditorBaseActivity {
    /**
     * Starts empty, so the dialog lists nothing until entries are added.
     */
    protected ArrayList<ShapeSticker> shapeStickers = new ArrayList<>();
    /**
     * Public so PhotoShapeBaseHelper can read it; null means no shape has been chosen yet.
     */
    public Bitmap shape;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        imagePreview.setOnClickListener(view -> chooseShape());
    }

    private void chooseShape() {
        String[] names = new String[shapeStickers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = shapeStickers.get(i).getCategoryName();
        }
        // The fetch is asynchronous: shape and the preview change only when the image arrives, and
        // a failed fetch is only logged.
        new AlertDialog.Builder(this).setItems(names, (dialog, i) -> Utils.loadBitmap(this, shapeStickers.get(i).getCategoryImage(), bitmap -> {
            shape = bitmap;
            showPreview();
        })).show();
    }
}
