/*
 * Starts the app as the launcher would and writes a PNG of each screen it brings to the front:
 * first the splash, then, after permissions are granted and 5 s pass, the screen the splash opens.
 * start builds an activity from an intent's component class name, draws its decor view into a
 * bitmap and saves it under target.
 */
package com.Telmera.BirthdayCakePhotoFrame;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

// The app's start (see README): draws each screen it shows to target/NAME.png.
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppTest.idle(0);
        String[] permissions = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Granting to the application as well means later permission checks in the app see them as
        // granted.
        shadowOf(app).grantPermissions(permissions);
        splash.onRequestPermissionsResult(124, permissions, new int[3]);
        AppTest.idle(5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        start(next.getComponent() == null ? shadowOf(splash).getNextStartedActivity() : next); // past the permission prompt
    }

    private Activity start(Intent intent) throws Exception {
        // The intent must name a component; its class is loaded by name and set up through resume.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("In front: " + activity.getLocalClassName());
        View view = activity.getWindow().getDecorView();
        // The decor view's size is known only after setup has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/" + activity.getLocalClassName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
