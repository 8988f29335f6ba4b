package com.Telmera.BirthdayCakePhotoFrame.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

// A SeekBar turned upright in its square box, touches included: 0 at the bottom.
public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(270);
    }
}
