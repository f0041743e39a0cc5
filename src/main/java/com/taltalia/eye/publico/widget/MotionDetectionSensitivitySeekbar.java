package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of the sensitivity and volume settings.
 */
public class MotionDetectionSensitivitySeekbar extends AppCompatSeekBar {

    public MotionDetectionSensitivitySeekbar(Context context) {
        super(context);
    }

    public MotionDetectionSensitivitySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionDetectionSensitivitySeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
