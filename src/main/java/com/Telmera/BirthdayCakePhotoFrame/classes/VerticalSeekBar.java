/*
 * A SeekBar turned 270 degrees; layout width and height still measure the unturned bar.
 */
package com.Telmera.BirthdayCakePhotoFrame.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

// Upright: 0 at the bottom; touches turn with it.
public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(270);
    }
}
