package com.Telmera.BirthdayCakePhotoFrame;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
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
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.abm_activity_splash);
        ((TextView) findViewById(R.id.textTitle)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.ttf"));
        final LottieAnimationView animationView2 = (LottieAnimationView) findViewById(R.id.animation_view);
        animationView2.setAnimation("loading.json");


        animationView2.loop(true);
        animationView2.playAnimation();

        // Runtime permissions exist only from API 23; on older versions they are granted at
        // install, so the app moves straight on.
        if (Build.VERSION.SDK_INT >= 23) {
            checkCallingPermission();
        } else {
            gotonext();
        }
    }

    public void checkCallingPermission() {
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        String str = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (!addPermission(arrayList2, str)) {
            arrayList.add("Write external storage");
        }
        if (!addPermission(arrayList2, "android.permission.READ_EXTERNAL_STORAGE")) {
            arrayList.add("Read external storage");
        }
        if (!addPermission(arrayList2, "android.permission.CAMERA")) {
            arrayList.add("Use Camera");
        }
        // Only when nothing is missing does the app go on to the next screen.
        if (arrayList2.size() > 0) {
            // When any label was collected, the request waits for OK. Cancel closes the splash.
            if (arrayList.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("You need to grant access to ");
                stringBuilder.append((String) arrayList.get(0));
                str = stringBuilder.toString();
                // Joins the labels with ", ", for example "You need to grant access to Write
                // external storage, Use Camera".
                for (int i = 1; i < arrayList.size(); i++) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(str);
                    stringBuilder2.append(", ");
                    stringBuilder2.append((String) arrayList.get(i));
                    str = stringBuilder2.toString();
                }
                final List list = arrayList2;
                showMessageOKCancel(str, new OnClickListener() {
                    @TargetApi(23)
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SplashActivity splashActivity = SplashActivity.this;
                        List list1 = list;
                        splashActivity.requestPermissions((String[]) list1.toArray(new String[list1.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                    }
                });
                return;
            }
            requestPermissions((String[]) arrayList2.toArray(new String[arrayList2.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
        gotonext();
    }

    public void gotonext() {
        // Waits 5000 ms. Finishing first keeps the splash off the back stack.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SplashActivity.this.finish();
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, ChooserActivity.class));
            }
        }, (long) this.SPLASH_DISPLAY_LENGTH);
    }


    @TargetApi(23)
    private boolean addPermission(List<String> list, String str) {
        if (checkSelfPermission(str) == 0) {
            return true;
        }
        list.add(str);
        if (shouldShowRequestPermissionRationale(str)) {
            return true;
        }
        return false;
    }

    private void showMessageOKCancel(String str, OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setMessage(str).setPositiveButton((CharSequence) "OK", onClickListener).setNegativeButton((CharSequence) "Cancel", (dialog, i) -> finish()).create().show();
    }

    /**
     * Only results for request code 124 are handled here; any other code goes to the superclass.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            super.onRequestPermissionsResult(i, strArr, iArr);
            return;
        }
        // Every permission starts as granted (0), so one that was already granted, and so left out
        // of the request, still passes. Results from the request then overwrite these entries.
        Map hashMap = new HashMap();
        hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
        hashMap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
        hashMap.put("android.permission.CAMERA", Integer.valueOf(0));
        for (int i2 = 0; i2 < strArr.length; i2++) {
            hashMap.put(strArr[i2], Integer.valueOf(iArr[i2]));
        }
        // If any one of the three is denied, the splash closes without opening the next screen.
        if (!(((Integer) hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == 0 && ((Integer) hashMap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == 0 && ((Integer) hashMap.get("android.permission.CAMERA")).intValue() == 0)) {
            Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        gotonext();
    }
}
