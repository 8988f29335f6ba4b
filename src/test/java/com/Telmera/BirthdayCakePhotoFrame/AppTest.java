/*
 * Robolectric tests that drive the app's screens end to end and check the pixels of the bitmaps
 * shown or saved. Each test writes coloured PNG photos into the emulated Pictures folder, starts
 * screens with buildActivity, and feeds the multi-photo picker's result back to the screen that
 * asked for it. A local HttpServer serves files from the stubs directory for tests that need
 * server data, and @After stops it. The fields workspace, panel and editor carry state between
 * helper calls within one test, so openWorkspace must run before tapSticker, and editor must be
 * set before done.
 */
package com.Telmera.BirthdayCakePhotoFrame;

import static android.graphics.Color.*;
import static com.Telmera.BirthdayCakePhotoFrame.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.ViewGroup;
import android.widget.*;

import com.Telmera.BirthdayCakePhotoFrame.classes.StickerImageView;
import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;
import com.Telmera.BirthdayCakePhotoFrame.photo.mirrorphoto.MirrorEditorActivity;
import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.*;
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
    /**
     * Created only by serveStubs and null otherwise, which is why stopServer checks it before
     * stopping.
     */
    private HttpServer server;
    private ActivityController<WorkSpace> workspace;
    private StickerFragment panel;
    /**
     * The screen most recently opened by edit or assigned by a test; done clicks its Done button
     * and reads what it starts.
     */
    private Activity editor;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serveStubs() throws IOException {
        // Binds localhost on a fixed port; the backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", exchange -> {
            // Maps the request path onto a file under stubs, so a request for /x.json reads
            // stubs/x.json; a missing file throws inside the handler and no 200 is sent.
            byte[] body = Files.readAllBytes(Paths.get("stubs" + exchange.getRequestURI().getPath()));
            // The exact body length is announced, so the response carries a fixed Content-Length
            // rather than chunked encoding.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    // A 200 x 100 photo in Pictures, its halves coloured left and right.
    private File photo(String name, int left, int right) throws IOException {
        // Pixels are row-major, so the column i % 200 picks the half: i = 250 is column 50 of row
        // 1 and gets left.
        int[] pixels = new int[200 * 100];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 200 < 100 ? left : right;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // The Pictures folder may not exist yet in a fresh sandbox.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so later pixel checks see the exact colours written
            // here.
            Bitmap.createBitmap(pixels, 200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // Taps positions in the picker that caller started, then OK if still open.
    private void pick(Activity caller, int... positions) {
        // Takes the latest startActivityForResult made by caller; its intent configures the
        // picker, for example with a maximum count.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        MultiPhotoPickerActivity picker = buildActivity(MultiPhotoPickerActivity.class, request.intent).setup().get();
        for (int position : positions) {
            ((GridView) picker.findViewById(gridPhotos)).performItemClick(null, position, position);
        }
        // A tap may already have finished the picker with a result, in which case pressing OK is
        // skipped.
        if (!picker.isFinishing()) {
            click(picker, buttonOk);
        }
        // Delivers the picker's result code and intent to caller's onActivityResult, matched to
        // the original request by its intent.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private String started(Activity activity) {
        // Consumes the next started intent, so repeated calls walk through the started screens in
        // order; returns null when nothing more was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private Bitmap shown(Activity activity, int id) {
        // Fails with a ClassCastException if the view does not hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private void assertColor(int expected, int pixel) {
        // Compares each 8-bit channel, alpha included, allowing a difference of 3; for shift 16
        // the red channel of 0xFFFF0000 is 0xFFFF0000 >>> 16 & 255 = 255.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 255, pixel >>> shift & 255, 3);
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), running due main-looper tasks between
        // tries so that results posted back from other threads get delivered.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        // Fails the test if the condition never became true within the limit.
        assertTrue(done.getAsBoolean());
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then; 0
        // runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashAsksForMissingPermissionsAndOpensChooserOnlyWhenAllGranted() {
        SplashActivity splash = setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You need to grant access to Write external storage, Read external storage, Use Camera",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button, which leads to the permission request.
        dialog.findViewById(android.R.id.button1).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt
        // Three zeros mean PERMISSION_GRANTED for all three requested permissions.
        splash.onRequestPermissionsResult(124, request.requestedPermissions, new int[3]);
        // Nothing may start before 5000 ms have passed; the one extra millisecond below is what
        // starts the chooser.
        idle(4999);
        assertNull(started(splash));
        idle(1);
        assertEquals(ChooserActivity.class.getName(), started(splash));

        splash = setupActivity(SplashActivity.class);
        // -1 is PERMISSION_DENIED, so this run must toast and then finish without opening
        // anything.
        splash.onRequestPermissionsResult(124, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertEquals("Some Permission is Denied", ShadowToast.getTextOfLatestToast());
        idle(5000);
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
        splash = setupActivity(SplashActivity.class);
        // button2 is the negative button; declining closes the splash.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        idle(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void chooserOpensTappedScreen() {
        ChooserActivity chooser = setupActivity(ChooserActivity.class);
        ListView list = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // The item at position 6 is expected to open the shape screen.
        list.performItemClick(null, 6, 6);
        assertEquals(PhotoShapeBaseActivity.class.getName(), started(chooser));
    }

    private void openWorkspace() throws Exception {
        // One all-red photo, picked at position 0, becomes the workspace's picture.
        photo("a.png", RED, RED);
        workspace = buildActivity(WorkSpace.class).setup();
        pick(workspace.get(), 0);
        panel = (StickerFragment) workspace.get().getSupportFragmentManager().findFragmentById(stickerFragment);
        // The category adapter is set asynchronously, so the test polls until it exists before
        // touching the panel.
        waitFor(() -> panel.rvCards.getAdapter() != null);
        idle(0);
    }

    private StickerImageView tapSticker(int category, int sticker) {
        // Opens a category, then taps a sticker in it; the newest sticker is the last child added
        // to layerStickers.
        panel.rvCards.findViewHolderForAdapterPosition(category).itemView.performClick();
        idle(0);
        panel.rvSubCards.findViewHolderForAdapterPosition(sticker).itemView.performClick();
        return (StickerImageView) WorkSpace.layerStickers.getChildAt(WorkSpace.layerStickers.getChildCount() - 1);
    }

    @Test
    public void stickersComeFromServerElseSavedElseBundledAndGoOnAtTheBarsOpacity() throws Exception {
        openWorkspace();
        // With no server running only one category is available.
        assertEquals(1, panel.rvCards.getAdapter().getItemCount());
        serveStubs();
        // Restarting the activity makes the panel load its categories again, now from the stub
        // server.
        workspace.pause().stop().restart().start();
        waitFor(() -> panel.rvCards.getAdapter().getItemCount() == 2);
        idle(0);
        SeekBar bar = panel.seekBarStickerOpacity;
        // Progress 60 becomes the new sticker's alpha of 0.6, checked below.
        bar.setProgress(60);
        StickerImageView first = tapSticker(1, 1);
        StickerImageView second = tapSticker(1, 0);
        // Adding the second sticker deactivates the first.
        assertFalse(first.isActive());
        assertEquals(0.6f, second.getMyAlpha(), 0.001);
        waitFor(() -> second.getDrawable() != null && second.getDrawable().getIntrinsicWidth() == 256); // the big image

        // The opacity button toggles the bar; while it is shown, moving it changes the active
        // sticker's alpha.
        panel.imageButtonStickerOpacity.performClick();
        assertTrue(bar.isShown() && bar.isEnabled());
        bar.setProgress(30);
        assertEquals(0.3f, second.getMyAlpha(), 0.001);
        panel.imageButtonStickerOpacity.performClick();
        assertFalse(bar.isShown() || bar.isEnabled());
        // An alpha set directly on the sticker must come back as bar progress 70 after the
        // restart.
        second.setAlpha(0.7f);
        server.stop(0);
        Object fromServer = panel.rvCards.getAdapter();
        workspace.pause().stop().restart().start();
        assertEquals(70, bar.getProgress());
        // With the server down a fresh adapter still lists two categories, taken from the saved
        // response rather than the bundled one.
        waitFor(() -> panel.rvCards.getAdapter() != fromServer && panel.rvCards.getAdapter().getItemCount() == 2);
    }

    @Test
    public void resultCode8AddsFileStickerAndDoneSavesPhoto() throws Exception {
        openWorkspace();
        File sticker = photo("sticker.png", BLUE, BLUE);
        // Result code 8 with a fullImagePath extra adds that file as a sticker on the workspace.
        panel.onActivityResult(0, 8, new Intent().putExtra("fullImagePath", sticker.getPath()));
        editor = workspace.get();
        Bitmap saved = done();
        // The blue sticker covers the centre while the red photo still shows near the right edge.
        assertColor(BLUE, saved.getPixel(100, 50));
        assertColor(RED, saved.getPixel(saved.getWidth() - 10, saved.getHeight() / 2));
    }

    private Bitmap edit(Class<? extends Activity> screen, Intent intent, int bar, int... positions) {
        // Opens the screen, optionally picks photos, sets the screen's seek bar and returns the
        // preview bitmap for pixel checks.
        editor = buildActivity(screen, intent).setup().get();
        if (positions.length > 0) {
            pick(editor, positions);
        }
        ((SeekBar) editor.findViewById(seekBar)).setProgress(bar);
        return shown(editor, imagePreview);
    }

    private Bitmap done() {
        idle(0);
        click(editor, buttonDone);
        // Done must start PhotoActivity with the saved file in INTENT_FILE; that file is decoded
        // here.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        return BitmapFactory.decodeFile(((File) next.getSerializableExtra("INTENT_FILE")).getPath());
    }

    @Test
    public void editorsComputeTheirEffectsAndSave() throws Exception {
        photo("a.png", RED, BLUE);
        photo("b.png", GREEN, GREEN);
        // On the red-and-blue photo with the bar at 100, pixel (99, 49) must turn blue.
        assertColor(BLUE, edit(PhotoEditorBaseActivity.class, null, 100, 0).getPixel(99, 49));
        assertColor(rgb(54, 54, 54), edit(PhotoFiltersBaseActivity.class, null, 0, 0).getPixel(0, 0));
        assertColor(rgb(128, 0, 0), edit(PhotoAdjustBaseActivity.class, null, 25, 0).getPixel(0, 0));
        assertColor(RED, edit(PhotoAlignmentBaseActivity.class, null, 75, 0).getPixel(50, 20));
        // Picks the red-and-blue photo and the green one; at 50 the blend is about half red plus
        // half green.
        assertColor(rgb(128, 127, 0), edit(PhotoBlenderBaseActivity.class, null, 50, 0, 1).getPixel(0, 0));
        // Column 190 was blue, so red there shows the left half mirrored onto the right; done then
        // saves this mirror editor's result.
        assertColor(RED, edit(MirrorEditorActivity.class, null, 50, 0).getPixel(190, 50));
        assertColor(RED, done().getPixel(190, 50));
    }

    @Test
    public void collagesGridThePickedPhotos() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png"}) {
            photo(name, RED, BLUE);
        }
        // Three photos are picked for the collage.
        Bitmap collage = edit(PhotoCollageBaseActivity.class, null, 50, 0, 1, 2);
        assertEquals(920, collage.getHeight());
        assertColor(WHITE, collage.getPixel(20, 20));
        assertColor(RED, collage.getPixel(140, 240));
        assertEquals(920, edit(PhotoCollageSBaseActivity.class, null, 50, 0, 1).getHeight());
        assertColor(rgb(255, 152, 0), edit(PhotoCollageFBaseActivity.class, null, 50, 0, 1, 2, 3).getPixel(5, 5));
        // done saves the last collage, which must be 1000 pixels wide.
        assertEquals(1000, done().getWidth());
    }

    @Test
    public void pickerRefusesTooManyAndNone() throws Exception {
        File[] files = {photo("a.png", 0, 0), photo("b.png", 0, 0), photo("c.png", 0, 0)};
        Intent intent = new Intent("ACTION_MULTIPLE_PICK_WITH_OK_BTN").putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2);
        MultiPhotoPickerActivity picker = buildActivity(MultiPhotoPickerActivity.class, intent).setup().get();
        // OK with nothing picked must be refused.
        click(picker, buttonOk);
        assertEquals("Pick at least one photo", ShadowToast.getTextOfLatestToast());
        // Taps 0 and 1 are picked, 2 is refused at the limit of 2, 1 is unpicked, then 2 is
        // picked, leaving files 0 and 2.
        for (int position : new int[]{0, 1, 2, 1, 2}) {
            ((GridView) picker.findViewById(gridPhotos)).performItemClick(null, position, position);
        }
        assertEquals("You can pick at most 2", ShadowToast.getTextOfLatestToast());
        click(picker, buttonOk);
        assertArrayEquals(new File[]{files[0], files[2]}, (File[]) shadowOf(picker).getResultIntent().getSerializableExtra("INTENT_FILES"));
    }

    @Test
    public void photoScreenOpensEditorsAndShowsTheEditedFile() throws Exception {
        Intent intent = new Intent().putExtra("INTENT_FILE", photo("a.png", RED, BLUE));
        PhotoActivity screen = buildActivity(PhotoActivity.class, intent).setup().get();
        click(screen, buttonEdit);
        // Edit starts an editor for a result; its intent is reused to open the mirror editor on
        // the same file.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        edit(MirrorEditorActivity.class, edit.intent, 50);
        click(editor, buttonDone);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // RESULT_OK with no data makes the photo screen reload its file, now mirrored so column
        // 190 is red.
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertColor(RED, shown(screen, imagePhoto).getPixel(190, 50));
        click(screen, buttonShape);
        assertEquals(PhotoShapeBaseActivity.class.getName(), started(screen));
        click(screen, buttonAdjust);
        assertEquals(PhotoAdjustBaseActivity.class.getName(), started(screen));
    }

    private ListView shapes() throws Exception {
        // The shape screen gets its photo through INTENT_FILES instead of the picker.
        edit(PhotoShapeBaseActivity.class, new Intent().putExtra("INTENT_FILES", new File[]{photo("a.png", RED, RED)}), 50);
        // A progress dialog stays up while shapes load; the list is opened only once it has
        // closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle(0);
        // Tapping the preview opens the dialog listing the shapes.
        click(editor, imagePreview);
        return ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void shapeScreenListsShapesAndCutsThePhoto() throws Exception {
        ListView list = shapes(); // bundled, with the server down
        assertEquals(1, list.getCount());
        assertEquals("Triangle", list.getItemAtPosition(0));
        serveStubs();
        list = shapes();
        assertEquals(2, list.getCount());
        // Fetching from the server stores the response and its time stamp under keys that
        // Utils.getValue reads.
        assertEquals("2026-12-16 10:00:00", Utils.getValue(editor, "datetimeCollage"));
        assertTrue(Utils.getValue(editor, "StickerJsonResponce").contains("\"Pointed\""));
        assertEquals("Round", list.getItemAtPosition(0));
        assertEquals("Pointed", list.getItemAtPosition(1));
        list.performItemClick(null, 0, 0);
        // Cutting the Round shape makes the corner transparent while the centre stays red.
        waitFor(() -> shown(editor, imagePreview).getPixel(0, 0) == 0);
        assertColor(RED, shown(editor, imagePreview).getPixel(100, 50));
    }
}
