/*
 * An image sticker, loaded from a file path or URL, that the user drags with one finger. On touch
 * down it clears every sticker's active flag through WorkSpace, marks itself active and stores the
 * finger's offset from its translation. Each move then keeps that offset fixed.
 */
package com.Telmera.BirthdayCakePhotoFrame.classes;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.*;

import com.Telmera.BirthdayCakePhotoFrame.WorkSpace;
import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;

public class StickerImageView extends ImageView {
    /**
     * Starts true, so a new sticker counts as active until another one is touched.
     */
    private boolean active = true;
    private float touchX;
    private float touchY;

    public StickerImageView(Context context, String path) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        Utils.loadImage(this, path);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public float getMyAlpha() {
        return getAlpha();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            WorkSpace.resetAllStickerActive();
            active = true;
            // Raw screen coordinates are used because the view moves under the finger;
            // translationX 100 and raw x 300 give touchX 200, so a move to 350 sets translationX
            // 150.
            touchX = event.getRawX() - getTranslationX();
            touchY = event.getRawY() - getTranslationY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(event.getRawX() - touchX);
            setTranslationY(event.getRawY() - touchY);
        }
        // Always consumes the event, so the rest of the gesture is delivered here.
        return true;
    }
}
