/*
 * Starts the photo picker as soon as it is created and shows the first returned file, decoded to
 * at most 1024 px on its longest side. On Done it renders the workspace view into a bitmap, which
 * AppUtils saves to a new file and opens. The static layerStickers lets each StickerImageView
 * clear the active flag of the others.
 */
package com.Telmera.BirthdayCakePhotoFrame;

import android.content.Intent;
import android.graphics.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import com.Telmera.BirthdayCakePhotoFrame.classes.StickerImageView;
import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.support.AppUtils;
import com.Telmera.BirthdayCakePhotoFrame.photo.photolib.MultiPhotoPickerActivity;

import java.io.File;

public class WorkSpace extends AppCompatActivity {
    /**
     * Static so StickerImageView can reach it without a reference; onCreate must have set it
     * before resetAllStickerActive runs.
     */
    public static FrameLayout layerStickers;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.abm_activity_workspace);
        layerStickers = findViewById(R.id.layerStickers);
        findViewById(R.id.buttonDone).setOnClickListener(view -> done());
        // The picker gets no limit extra, so it defaults to one photo and returns on the first
        // tap.
        startActivityForResult(new Intent(this, MultiPhotoPickerActivity.class), 2002);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 2002) {
            return;
        }
        // A cancelled pick closes the workspace, since there is no photo to show.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // The picker only returns OK with at least one file, so files[0] exists.
        File[] files = (File[]) intent.getSerializableExtra("INTENT_FILES");
        ((ImageView) findViewById(R.id.imagePhoto)).setImageBitmap(AppUtils.decode(files[0], 1024));
    }

    /**
     * Only StickerImageView children are touched; a sticker calls this before marking itself
     * active, so one sticker stays active at a time.
     */
    public static void resetAllStickerActive() {
        for (int i = 0; i < layerStickers.getChildCount(); i++) {
            View childAt = layerStickers.getChildAt(i);
            if (childAt instanceof StickerImageView) {
                ((StickerImageView) childAt).setActive(false);
            }
        }
    }

    private void done() {
        View workspace = findViewById(R.id.workspace);
        // The size is the view's current laid-out size; if called before layout, a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(workspace.getWidth(), workspace.getHeight(), Bitmap.Config.ARGB_8888);
        workspace.draw(new Canvas(bitmap));
        AppUtils.openPhoto(this, bitmap);
    }
}
