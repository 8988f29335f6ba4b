package com.Telmera.BirthdayCakePhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BirthdayCakePhotoFrame.classes.StickerImageView;
import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;
import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.MultiPhotoPickerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer server;
    private ActivityController<WorkSpace> workspace;
    private StickerFragment panel;

    // Serves stubs/ on the port that url_sticker names.
    public static HttpServer serveStubs() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    // A 200 x 100 PNG in the public Pictures folder, its left half one colour, its right half another.
    public static File photo(String name, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(right);
        Paint paint = new Paint();
        paint.setColor(left);
        new Canvas(bitmap).drawRect(0, 0, 100, 100, paint);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // Answers the picker that caller started: taps the photos at positions, then OK if still open.
    public static void pick(Activity caller, int... positions) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        MultiPhotoPickerActivity picker = Robolectric.buildActivity(MultiPhotoPickerActivity.class, request.intent).setup().get();
        for (int position : positions) {
            ((GridView) picker.findViewById(R.id.gridPhotos)).performItemClick(null, position, position);
        }
        if (!picker.isFinishing()) {
            picker.findViewById(R.id.buttonOk).performClick();
        }
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    public static void assertColor(int expected, int pixel) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 255, pixel >>> shift & 255, 3);
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void splashAsksForMissingPermissionsAndOpensChooserOnlyWhenAllGranted() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need to grant access to Write external storage, Read external storage, Use Camera",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt
        splash.onRequestPermissionsResult(124, request.requestedPermissions, new int[3]);
        idle(4999);
        assertNull(started(splash));
        idle(1);
        assertEquals(ChooserActivity.class.getName(), started(splash));

        splash = Robolectric.setupActivity(SplashActivity.class);
        splash.onRequestPermissionsResult(124, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertEquals("Some Permission is Denied", ShadowToast.getTextOfLatestToast());
        idle(5000);
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }

    @Test
    public void chooserOpensTappedScreen() {
        ChooserActivity chooser = Robolectric.setupActivity(ChooserActivity.class);
        ListView list = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        assertEquals(WorkSpace.class.getName(), started(chooser));
        list.performItemClick(null, 6, 6);
        assertEquals(getClass().getPackage().getName() + ".photo.photolib.PhotoShapeBaseActivity", started(chooser));
    }

    // The workspace on a picked red photo, once its sticker list has come.
    private RecyclerView openWorkspace() throws Exception {
        photo("a.png", Color.RED, Color.RED);
        workspace = Robolectric.buildActivity(WorkSpace.class).setup();
        pick(workspace.get(), 0);
        panel = (StickerFragment) workspace.get().getSupportFragmentManager().findFragmentById(R.id.stickerFragment);
        waitFor(() -> panel.rvCards.getAdapter() != null);
        idle(0);
        return panel.rvCards;
    }

    private StickerImageView tapSticker(RecyclerView categories, int category, int sticker) {
        categories.findViewHolderForAdapterPosition(category).itemView.performClick();
        idle(0);
        panel.rvSubCards.findViewHolderForAdapterPosition(sticker).itemView.performClick();
        return (StickerImageView) WorkSpace.layerStickers.getChildAt(WorkSpace.layerStickers.getChildCount() - 1);
    }

    @Test
    public void serverStickerIsAddedAsOnlyActiveOneAtBarOpacity() throws Exception {
        server = serveStubs();
        RecyclerView categories = openWorkspace();
        assertEquals(2, categories.getAdapter().getItemCount());
        panel.seekBarStickerOpacity.setProgress(60);
        StickerImageView first = tapSticker(categories, 1, 1);
        StickerImageView second = tapSticker(categories, 1, 0);
        assertFalse(first.isActive());
        assertTrue(second.isActive());
        assertEquals(0.6f, second.getMyAlpha(), 0.001);
        waitFor(() -> second.getDrawable() != null);
        assertEquals(256, second.getDrawable().getIntrinsicWidth()); // the big image
    }

    @Test
    public void failedRequestShowsSavedElseBundledList() throws Exception {
        assertEquals(1, openWorkspace().getAdapter().getItemCount());
        String category = "{\"name\":\"a\",\"preview\":\"p\",\"sub_category\":[]}";
        Utils.saveValue(workspace.get(), "stickers", "{\"category\":[" + category + "," + category + "]}");
        workspace.pause().stop().restart().start();
        waitFor(() -> panel.rvCards.getAdapter().getItemCount() == 2);
    }

    @Test
    public void opacityBarFollowsButtonAndActiveSticker() throws Exception {
        server = serveStubs();
        StickerImageView sticker = tapSticker(openWorkspace(), 0, 0);
        panel.imageButtonStickerOpacity.performClick();
        assertTrue(panel.seekBarStickerOpacity.isShown() && panel.seekBarStickerOpacity.isEnabled());
        panel.seekBarStickerOpacity.setProgress(30);
        assertEquals(0.3f, sticker.getMyAlpha(), 0.001);
        panel.imageButtonStickerOpacity.performClick();
        assertFalse(panel.seekBarStickerOpacity.isShown() || panel.seekBarStickerOpacity.isEnabled());
        sticker.setAlpha(0.7f);
        workspace.pause().stop().restart().start();
        assertEquals(70, panel.seekBarStickerOpacity.getProgress());
    }

    @Test
    public void resultCode8AddsFileStickerAndDoneSavesPhoto() throws Exception {
        openWorkspace();
        File sticker = photo("sticker.png", Color.BLUE, Color.BLUE);
        panel.onActivityResult(0, 8, new Intent().putExtra("fullImagePath", sticker.getPath()));
        assertEquals(200, ((ImageView) WorkSpace.layerStickers.getChildAt(0)).getDrawable().getIntrinsicWidth());
        idle(0);
        workspace.get().findViewById(R.id.buttonDone).performClick();
        Intent next = shadowOf(workspace.get()).getNextStartedActivity();
        assertEquals(getClass().getPackage().getName() + ".photo.photolib.PhotoActivity", next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(((File) next.getSerializableExtra("INTENT_FILE")).getPath());
        assertColor(Color.BLUE, saved.getPixel(100, 50)); // the sticker
        assertColor(Color.RED, saved.getPixel(saved.getWidth() - 10, saved.getHeight() / 2)); // the photo
    }
}
