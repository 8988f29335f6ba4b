/*
 * Shared editor screen. It takes photos from an "INTENT_FILES" extra, or else starts the picker
 * with the subclass's pick limit, and decodes each one to at most 1024 px. On every seek-bar
 * change it passes the photos and the progress to applyEffect, which by default forwards to
 * helper. createHelper and initAdv are empty hooks that run before any photo loads. Done either
 * saves the result to a new file and opens it, or writes it over the caller's file and finishes
 * with OK.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import com.Telmera.BirthdayCakePhotoFrame.R;
import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.support.AppUtils;
import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.MultiPhotoPickerActivity;

import java.io.File;

public class PhotoEditorBaseActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    protected PhotoBaseHelper helper;
    /**
     * Null until load runs; showPreview skips rendering while it is null, so seek changes before
     * the pick are ignored.
     */
    protected Bitmap[] photos;
    /**
     * The last rendered image, which done saves; it stays null until the first preview.
     */
    protected Bitmap result;
    protected ImageView imagePreview;
    private SeekBar seekBar;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_editor);
        imagePreview = findViewById(R.id.imagePreview);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(view -> done());
        // The hooks run before load, so a helper is in place when load renders the first preview
        // straight from intent files.
        createHelper();
        initAdv();
        File[] files = (File[]) getIntent().getSerializableExtra("INTENT_FILES");
        if (files != null) {
            load(files);
        } else {
            pickMultiplePhotos(maxPickCount());
        }
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Fires for user and programmatic changes alike, and re-renders the whole effect each
        // time.
        showPreview();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    protected void createHelper() {
    }

    protected void initAdv() {
    }

    /**
     * Default of one photo; the picker returns as soon as that many are picked.
     */
    protected int maxPickCount() {
        return 1;
    }

    protected void pickMultiplePhotos(int maxPickCount) {
        Intent intent = new Intent(this, MultiPhotoPickerActivity.class);
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxPickCount);
        startActivityForResult(intent, 2002);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 2002) {
            return;
        }
        if (resultCode == RESULT_OK) {
            load((File[]) intent.getSerializableExtra("INTENT_FILES"));
        } else {
            // A cancelled pick closes the editor, since there is nothing to edit.
            finish();
        }
    }

    private void load(File[] files) {
        photos = new Bitmap[files.length];
        for (int i = 0; i < files.length; i++) {
            // Each file is downsampled by powers of two until its longest side is at most 1024 px.
            photos[i] = AppUtils.decode(files[i], 1024);
        }
        showPreview();
    }

    protected void showPreview() {
        if (photos != null) {
            result = applyEffect(photos, seekBar.getProgress());
            imagePreview.setImageBitmap(result);
        }
    }

    protected Bitmap applyEffect(Bitmap[] photos, int value) {
        return helper.apply(photos, value);
    }

    protected void done() {
        // Without the flag, the result is saved to a new Pictures file and opened. With it, the
        // result overwrites "INTENT_FILE" (or goes to a new file if that extra is missing) and the
        // caller gets OK, which lets PhotoActivity redisplay its file.
        if (!getIntent().getBooleanExtra("INTENT_DONE_TO_FINISH", false)) {
            AppUtils.openPhoto(this, result);
        } else {
            AppUtils.save(result, (File) getIntent().getSerializableExtra("INTENT_FILE"));
            setResult(RESULT_OK);
            finish();
        }
    }
}
