/*
 * Shows a plain list of the screen names in R.array.screens and starts the tapped one by class
 * name; entry 0 maps to a class directly under the app package, and every other entry maps to one
 * under photo.photolib.
 */
package com.Telmera.BirthdayCakePhotoFrame;

import android.content.Intent;
import android.os.Bundle;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

// R.array.screens: WorkSpace, then the screens of photo.photolib.
public class ChooserActivity extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.screens)));
        listView.setOnItemClickListener((parent, view, i, id) -> {
            // For example, "WorkSpace" at position 0 becomes getPackageName() + ".WorkSpace",
            // while any later entry gets ".photo.photolib." in front of its text.
            String name = (i == 0 ? "." : ".photo.photolib.") + listView.getItemAtPosition(i);
            startActivity(new Intent().setClassName(this, getPackageName() + name));
        });
        setContentView(listView);
    }
}
