/*
 * Base screen that shows one image file passed as "INTENT_FILE" and wires three buttons to hooks
 * that subclasses implement. When a request with code 1 returns OK, it decodes the same file
 * again, so an editor that wrote its result over that file is shown.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.Telmera.BirthdayCakePhotoFrame.R;
import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.support.AppUtils;

import java.io.File;

public abstract class PhotoActivity extends AppCompatActivity {
    /**
     * Set from the intent before showPhoto runs; without the extra it stays null and decode fails
     * on it.
     */
    protected File file;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_activity);
        file = (File) getIntent().getSerializableExtra("INTENT_FILE");
        showPhoto();
        findViewById(R.id.buttonEdit).setOnClickListener(view -> editPhoto());
        findViewById(R.id.buttonShape).setOnClickListener(view -> shapeEditPhoto());
        findViewById(R.id.buttonAdjust).setOnClickListener(view -> adjustPhoto());
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 triggers a refresh, so subclasses must start their editors with that
        // code.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showPhoto();
        }
    }

    private void showPhoto() {
        ((ImageView) findViewById(R.id.imagePhoto)).setImageBitmap(AppUtils.decode(file, 1024));
    }

    protected abstract void editPhoto();

    protected abstract void shapeEditPhoto();

    protected abstract void adjustPhoto();
}
