/*
 * Shows a time of day as three equal-width wheels, left to right: hours, minutes and seconds. Each
 * wheel is built by one helper, which sets its range, zero-pads its numbers and hooks its change
 * callback. A change on any wheel reports all three current values at once. The setters and
 * getters go straight to the wheels, so the wheels hold the only copy of the time.
 */
package com.taltalia.eye.publico.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Hour (0-23), minute and second wheels side by side, on the app's CustomNumberPicker. The
 * listener is told each change of any of them.
 */
public class TimePicker extends LinearLayout {

    /**
     * Ranges 0 to 23; minutePicker and secondPicker range 0 to 59, as set in the constructor.
     */
    private final CustomNumberPicker hourPicker;
    private final CustomNumberPicker minutePicker;
    private final CustomNumberPicker secondPicker;
    /**
     * Read at each change, not captured when the wheels are built, so a listener set after
     * construction still gets every later change; null means changes are not reported.
     */
    private OnTimeChangedListener onTimeChangedListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The wheels are added in this order, so this order is their left-to-right order on
        // screen.
        hourPicker = addWheel(context, 23);
        minutePicker = addWheel(context, 59);
        secondPicker = addWheel(context, 59);
    }

    private CustomNumberPicker addWheel(Context context, int max) {
        CustomNumberPicker picker = new CustomNumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Two-digit display, so 5 shows as "05" while the value stays 5.
        picker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (onTimeChangedListener != null) {
                // The listener gets all three values, not just the one that moved: turning the
                // minutes from 14 to 15 at 09:14:30 reports 9, 15, 30.
                onTimeChangedListener.onTimeChanged(this, getCurrentHour(), getCurrentMinute(), getCurrentSeconds());
            }
        });
        // Width 0 with weight 1 makes the three wheels share the row's width equally.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setCurrentHour(int hour) {
        hourPicker.setValue(hour);
    }

    public void setCurrentMinute(int minute) {
        minutePicker.setValue(minute);
    }

    public void setCurrentSecond(int second) {
        secondPicker.setValue(second);
    }

    public int getCurrentHour() {
        return hourPicker.getValue();
    }

    public int getCurrentMinute() {
        return minutePicker.getValue();
    }

    public int getCurrentSeconds() {
        return secondPicker.getValue();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.onTimeChangedListener = listener;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute, int seconds);
    }
}
