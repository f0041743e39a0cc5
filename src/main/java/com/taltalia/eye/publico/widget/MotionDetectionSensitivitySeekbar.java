package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.List;

/**
 * The seek bar of the sensitivity and volume settings.
 */
public class MotionDetectionSensitivitySeekbar extends AppCompatSeekBar {

    /** Gets the level the user let go at (1-based) and the listener the save reports back to. */
    public interface ResponseOnTouch {
        void onTouchResponse(int level, SensitivitySeekBarListener listener);
    }

    public MotionDetectionSensitivitySeekbar(Context context) {
        super(context);
    }

    public MotionDetectionSensitivitySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionDetectionSensitivitySeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One step a level: the bar runs from 0 to the number of levels less one. */
    public void initData(List<String> levels) {
        setMax(Math.max(levels.size() - 1, 0));
    }

    /** The level goes to response when the user lets go of the bar; the bar is redrawn after the save. */
    public void setResponseOnTouch(ResponseOnTouch response) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                response.onTouchResponse(getProgress() + 1, MotionDetectionSensitivitySeekbar.this::invalidate);
            }
        });
    }
}
