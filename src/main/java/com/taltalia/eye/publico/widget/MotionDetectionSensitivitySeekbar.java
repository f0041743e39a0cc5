/*
 * Draws a stepped seek bar with one stop per label and the labels spread evenly under the track.
 * The caller reports the chosen stop only when the finger lifts. initData sets the labels and the
 * number of stops. setResponseOnTouch installs the change listener that forwards the release to
 * the callback, together with a listener that redraws the bar when called.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The seek bar of the sensitivity and volume settings.
 */
public class MotionDetectionSensitivitySeekbar extends AppCompatSeekBar {

    /**
     * Called when the user lets go of the bar. The progress is 1-based: the first stop reports 1.
     */
    public interface ResponseOnTouch {
        void onTouchResponse(int progress, SensitivitySeekBarListener listener);
    }

    private final List<String> labels = new ArrayList<>();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to true the first time initData runs and never cleared.
     */
    private boolean isInit;
    private ResponseOnTouch responseOnTouch;

    public MotionDetectionSensitivitySeekbar(Context context) {
        super(context);
    }

    public MotionDetectionSensitivitySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionDetectionSensitivitySeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * One stop for each label, shown under the bar from start to end.
     */
    public void initData(List<String> data) {
        labels.clear();
        labels.addAll(data);
        // Progress runs from 0 to n-1, one value per label: three labels give max 2. An empty list
        // gives 0 instead of -1.
        setMax(Math.max(labels.size() - 1, 0));
        isInit = true;
        invalidate();
    }

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
        // Replaces any seek bar change listener set earlier. Only the stop-tracking callback acts;
        // moving the thumb reports nothing.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MotionDetectionSensitivitySeekbar.this.responseOnTouch != null) {
                    // Adds 1 to the 0-based progress, so the third stop (progress 2) is reported
                    // as 3.
                    MotionDetectionSensitivitySeekbar.this.responseOnTouch.onTouchResponse(
                            getProgress() + 1, MotionDetectionSensitivitySeekbar.this::invalidate);
                }
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before initData, or with an empty list, only the bar itself is drawn.
        if (labels.isEmpty()) {
            return;
        }
        // Uses 10 scaled pixels so the labels follow the user's font-size setting.
        labelPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Places the baseline one descent above the bottom edge, so letters with descenders stay
        // inside the view.
        float y = getHeight() - labelPaint.descent();
        for (int i = 0; i < labels.size(); i++) {
            // Label i sits at fraction i/(n-1) of the padded width. With a width of 300 and 4
            // labels, the x offsets from the left padding are 0, 100, 200 and 300. A single label
            // is centred, which also avoids dividing by zero.
            float x = getPaddingLeft() + (labels.size() == 1 ? width / 2f : width * i / (float) (labels.size() - 1));
            canvas.drawText(labels.get(i), x, y, labelPaint);
        }
    }
}
