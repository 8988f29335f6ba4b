package com.Telmera.BirthdayCakePhotoFrame.photo;

import static com.Telmera.BirthdayCakePhotoFrame.AppTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.Telmera.BirthdayCakePhotoFrame.R;
import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;
import com.Telmera.BirthdayCakePhotoFrame.photo.mirrorphoto.MirrorEditorActivity;
import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoLibraryTest {
    private Activity editor;

    // Opens the screen with the intent, picks the photos at positions if it asks, sets the bar.
    private Bitmap edit(Class<? extends Activity> screen, Intent intent, int bar, int... positions) {
        editor = Robolectric.buildActivity(screen, intent).setup().get();
        if (positions.length > 0) {
            pick(editor, positions);
        }
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(bar);
        return shown(editor, R.id.imagePreview);
    }

    // Done without INTENT_DONE_TO_FINISH opens the photo screen on a new file.
    private Bitmap done() {
        editor.findViewById(R.id.buttonDone).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        return BitmapFactory.decodeFile(((File) next.getSerializableExtra("INTENT_FILE")).getPath());
    }

    @Test
    public void editorsComputeTheirEffectsAndSave() throws Exception {
        photo("a.png", Color.RED, Color.BLUE);
        photo("b.png", Color.GREEN, Color.GREEN);
        Bitmap cropped = edit(PhotoEditorBaseActivity.class, null, 100, 0);
        assertEquals(100, cropped.getWidth());
        assertColor(Color.BLUE, cropped.getPixel(99, 49));
        int grey = edit(PhotoFiltersBaseActivity.class, null, 0, 0).getPixel(0, 0);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertColor(Color.rgb(128, 0, 0), edit(PhotoAdjustBaseActivity.class, null, 25, 0).getPixel(0, 0));
        Bitmap turned = edit(PhotoAlignmentBaseActivity.class, null, 75, 0);
        assertEquals(200, turned.getHeight());
        assertColor(Color.RED, turned.getPixel(50, 20));
        assertColor(Color.rgb(128, 127, 0), edit(PhotoBlenderBaseActivity.class, null, 50, 0, 1).getPixel(0, 0));
        assertColor(Color.RED, edit(MirrorEditorActivity.class, null, 50, 0).getPixel(190, 50));
        assertColor(Color.RED, done().getPixel(190, 50));
    }

    @Test
    public void collagesGridThePickedPhotos() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png"}) {
            photo(name, Color.RED, Color.BLUE);
        }
        Bitmap collage = edit(PhotoCollageBaseActivity.class, null, 50, 0, 1, 2);
        assertEquals(920, collage.getHeight()); // 2 x 2 cells of 400, 40 apart
        assertColor(Color.WHITE, collage.getPixel(20, 20));
        assertColor(Color.RED, collage.getPixel(140, 240));
        assertEquals(480, edit(PhotoCollageBaseActivity.class, null, 50, 0, 1).getHeight());
        assertEquals(920, edit(PhotoCollageSBaseActivity.class, null, 50, 0, 1).getHeight());
        Bitmap framed = edit(PhotoCollageFBaseActivity.class, null, 50, 0, 1, 2, 3);
        assertColor(Color.rgb(255, 152, 0), framed.getPixel(5, 5));
        assertEquals(1000, done().getWidth());
    }

    @Test
    public void pickerRefusesTooManyAndNone() throws Exception {
        File[] files = {photo("a.png", 0, 0), photo("b.png", 0, 0), photo("c.png", 0, 0)};
        Intent intent = new Intent("ACTION_MULTIPLE_PICK_WITH_OK_BTN").putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2);
        MultiPhotoPickerActivity picker = Robolectric.buildActivity(MultiPhotoPickerActivity.class, intent).setup().get();
        picker.findViewById(R.id.buttonOk).performClick();
        assertEquals("Pick at least one photo", ShadowToast.getTextOfLatestToast());
        for (int position : new int[]{0, 1, 2, 1, 2}) {
            ((GridView) picker.findViewById(R.id.gridPhotos)).performItemClick(null, position, position);
        }
        assertEquals("You can pick at most 2", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.buttonOk).performClick();
        assertArrayEquals(new File[]{files[0], files[2]}, (File[]) shadowOf(picker).getResultIntent().getSerializableExtra("INTENT_FILES"));
    }

    @Test
    public void photoScreenOpensEditorsAndShowsTheEditedFile() throws Exception {
        Intent intent = new Intent().putExtra("INTENT_FILE", photo("a.png", Color.RED, Color.BLUE));
        PhotoActivity screen = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        screen.findViewById(R.id.buttonEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, edit.requestCode);
        edit(MirrorEditorActivity.class, edit.intent, 50);
        editor.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertColor(Color.RED, shown(screen, R.id.imagePhoto).getPixel(190, 50));
        screen.findViewById(R.id.buttonShape).performClick();
        assertEquals(PhotoShapeBaseActivity.class.getName(), started(screen));
        screen.findViewById(R.id.buttonAdjust).performClick();
        assertEquals(PhotoAdjustBaseActivity.class.getName(), started(screen));
    }

    // The shape screen on a red photo, once its progress dialog is gone: its list of shapes.
    private ListView shapes() throws Exception {
        edit(PhotoShapeBaseActivity.class, new Intent().putExtra("INTENT_FILES", new File[]{photo("a.png", Color.RED, Color.RED)}), 50);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle(0);
        editor.findViewById(R.id.imagePreview).performClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void shapeScreenListsShapesAndCutsThePhoto() throws Exception {
        assertEquals("Triangle", shapes().getItemAtPosition(0)); // bundled, with the server down
        HttpServer server = serveStubs();
        try {
            ListView list = shapes();
            assertEquals("2026-12-16 10:00:00", Utils.getValue(editor, "datetimeCollage"));
            assertTrue(Utils.getValue(editor, "StickerJsonResponce").contains("\"Pointed\""));
            assertEquals("Round", list.getItemAtPosition(0));
            assertEquals("Pointed", list.getItemAtPosition(1));
            list.performItemClick(null, 0, 0);
            waitFor(() -> shown(editor, R.id.imagePreview).getPixel(0, 0) == 0);
            assertColor(Color.RED, shown(editor, R.id.imagePreview).getPixel(100, 50));
        } finally {
            server.stop(0);
        }
    }
}
