/*
 * Subclass of the core photo activity that sends the three edit actions to their editor screens.
 * Each of editPhoto, shapeEditPhoto and adjustPhoto builds an Intent that carries the inherited
 * file twice, once alone and once as a one-element array, along with a done-to-finish flag. Each
 * then starts that Intent for a result with request code 1. editPhoto names its target by class
 * string inside this app's package, and the other two use local subclasses.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.photolib;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.support.AppUtils;

import java.io.File;

public class PhotoActivity extends com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.PhotoActivity {
    private static final int REQUEST_CODE_SHARE_TO_MESSENGER = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void shareToMessenger() {
    }

    @Override
    protected void editPhoto() {
        String pkgName = AppUtils.getPackageInfo(this).packageName;
        Intent intent = new Intent();
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file} );
        // The target is a plain class-name string under the app's own package name, so moving or
        // renaming that editor class breaks this only at runtime.
        intent.setComponent(new ComponentName(pkgName, "com.Telmera.BirthdayCakePhotoFrame.photo.mirrorphoto.MirrorEditorActivity"));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void shapeEditPhoto() {
        Intent intent = new Intent(this, PhotoShapeBaseActivity.class);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file} );
        startActivityForResult(intent, 1);
    }

    @Override
    protected void adjustPhoto() {
        Intent intent = new Intent(this, PhotoAdjustBaseActivity.class);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file} );
        startActivityForResult(intent, 1);
    }
}
