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

// The app's start: `mvn -q test -Dtest=LaunchApp`; a PNG of each screen it shows goes to target/.
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppTest.idle(0);
        String[] permissions = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        splash.onRequestPermissionsResult(124, permissions, new int[permissions.length]);
        System.out.println("Permissions allowed; in front: " + splash.getClass().getSimpleName());
        AppTest.idle(5000);
        Intent next;
        do {
            next = shadowOf(splash).getNextStartedActivity();
        } while (next.getComponent() == null); // past the system's permission prompt
        start(next);
    }

    private Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        String name = activity.getClass().getSimpleName();
        System.out.println("In front: " + name + ", drawn to target/" + name + ".png");
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
