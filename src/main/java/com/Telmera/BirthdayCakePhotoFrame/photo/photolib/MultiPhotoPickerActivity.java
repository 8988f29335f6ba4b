/*
 * Grid picker over JPEG and PNG files in the public Pictures folder and DCIM/Camera, each folder
 * sorted by name. Taps toggle a file in picked, up to the limit from
 * "INTENT_MULTIPLE_PICK_MAX_NUM", which defaults to 1. Without the OK-button action the screen
 * returns as soon as the limit is reached; with it, OK returns the current picks, at least one.
 * Results go back as a File array under "INTENT_FILES" in the order they were picked.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import com.Telmera.BirthdayCakePhotoFrame.R;
import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.support.AppUtils;

import java.io.File;
import java.util.*;

public class MultiPhotoPickerActivity extends AppCompatActivity {
    /**
     * Pictures files come first, then Camera files; grid positions index this list.
     */
    private final ArrayList<File> photoFiles = new ArrayList<>();
    /**
     * Insertion order is kept, so the returned array lists photos in the order they were tapped.
     */
    private final ArrayList<File> picked = new ArrayList<>();
    private int maxPickCount;
    private boolean withOkButton;
    private ArrayAdapter<File> adapter;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_picker);
        maxPickCount = getIntent().getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 1);
        // Only this exact action shows the OK button; any other action, or none, uses auto-return.
        withOkButton = "ACTION_MULTIPLE_PICK_WITH_OK_BTN".equals(getIntent().getAction());
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        addPhotos(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
        View buttonOk = findViewById(R.id.buttonOk);
        buttonOk.setVisibility(withOkButton ? View.VISIBLE : View.GONE);
        buttonOk.setOnClickListener(view -> {
            if (picked.isEmpty()) {
                Toast.makeText(this, "Pick at least one photo", Toast.LENGTH_SHORT).show();
            } else {
                returnPicks();
            }
        });
        adapter = new ArrayAdapter<File>(this, 0, photoFiles) {
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = new ImageView(MultiPhotoPickerActivity.this);
                // Picked tiles are drawn at 40% opacity to mark them.
                imageView.setAlpha(picked.contains(getItem(position)) ? 0.4f : 1);
                // Each call builds a fresh ImageView and decodes the file again, downsampled to at
                // most 256 px.
                imageView.setImageBitmap(AppUtils.decode(getItem(position), 256));
                return imageView;
            }
        };
        GridView gridView = findViewById(R.id.gridPhotos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> pick(photoFiles.get(position)));
    }

    private void addPhotos(File folder) {
        // listFiles returns null for a missing or unreadable folder, which is then skipped.
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                // Case-insensitive match on a .jpg, .jpeg or .png ending; "IMG.JPEG" passes,
                // "a.gif" does not.
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                    photoFiles.add(file);
                }
            }
        }
    }

    private void pick(File file) {
        // If the file was already picked, removing it unpicks it and the grid redraws.
        if (!picked.remove(file)) {
            // At the limit a new pick is refused with a toast, but unpicking still works.
            if (picked.size() >= maxPickCount) {
                Toast.makeText(this, "You can pick at most " + maxPickCount, Toast.LENGTH_SHORT).show();
                return;
            }
            picked.add(file);
            // With a limit of 2, the first tap adds and redraws, and the second adds and returns
            // both at once.
            if (!withOkButton && picked.size() == maxPickCount) {
                returnPicks();
                return;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void returnPicks() {
        setResult(RESULT_OK, new Intent().putExtra("INTENT_FILES", picked.toArray(new File[0])));
        finish();
    }
}
