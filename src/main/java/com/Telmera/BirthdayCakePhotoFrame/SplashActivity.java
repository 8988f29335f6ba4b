/*
 * Shows a splash screen with a custom-font title and a looping Lottie animation, makes sure
 * storage and camera permissions are granted, then after a fixed delay replaces itself with
 * ChooserActivity. On API 23 and up, onCreate runs checkCallingPermission, which moves straight on
 * through gotonext, asks the system directly, or first shows an OK/Cancel explanation dialog. The
 * system's answer arrives in onRequestPermissionsResult, which either closes the activity or calls
 * gotonext; below API 23 gotonext runs at once.
 */
package com.Telmera.BirthdayCakePhotoFrame;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds that gotonext waits before leaving for ChooserActivity.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.abm_activity_splash);
        ((TextView) findViewById(R.id.textTitle)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.ttf"));
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("loading.json");


        animationView.loop(true);
        animationView.playAnimation();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCallingPermission();
        } else {
            gotonext();
        }
    }

    public void checkCallingPermission() {
        // labels gets readable names only for permissions addPermission reported false for, while
        // permissions gets every permission not yet granted.
        List<String> labels = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        if (!addPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            labels.add("Write external storage");
        }
        if (!addPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
            labels.add("Read external storage");
        }
        if (!addPermission(permissions, "android.permission.CAMERA")) {
            labels.add("Use Camera");
        }
        if (permissions.size() > 0) {
            // When any label was collected, the request waits for OK. Cancel closes the splash.
            if (labels.size() > 0) {
                // With labels Write external storage and Use Camera, the message reads: You need
                // to grant access to Write external storage, Use Camera.
                String message = "You need to grant access to " + labels.get(0);
                for (int i = 1; i < labels.size(); i++) {
                    message = message + ", " + labels.get(i);
                }
                showMessageOKCancel(message, new OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                    }
                });
                return;
            }
            // Every missing permission has a rationale to show, so the system dialog is requested
            // without the explanation first.
            requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
        gotonext();
    }

    public void gotonext() {
        // A no-argument Handler posts to the calling thread's looper, here the main thread;
        // finishing the splash keeps it out of the back stack.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SplashActivity.this.finish();
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, ChooserActivity.class));
            }
        }, this.SPLASH_DISPLAY_LENGTH);
    }


    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> list, String str) {
        if (checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        list.add(str);
        if (shouldShowRequestPermissionRationale(str)) {
            return true;
        }
        return false;
    }

    private void showMessageOKCancel(String str, OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setMessage(str).setPositiveButton("OK", onClickListener).setNegativeButton("Cancel", (dialog, i) -> finish()).create().show();
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            super.onRequestPermissionsResult(i, strArr, iArr);
            return;
        }
        // The three permissions start as granted so ones left out of the request, because they
        // were already held, pass the check; the returned results then overwrite their entries.
        // For example, requesting WRITE_EXTERNAL_STORAGE and CAMERA with CAMERA denied leaves
        // CAMERA denied, so the toast shows and the activity finishes. Empty result arrays leave
        // all three granted and gotonext runs.
        Map<String, Integer> results = new HashMap<>();
        results.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
        for (int i2 = 0; i2 < strArr.length; i2++) {
            results.put(strArr[i2], iArr[i2]);
        }
        if (!(results.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && results.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && results.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        gotonext();
    }
}
