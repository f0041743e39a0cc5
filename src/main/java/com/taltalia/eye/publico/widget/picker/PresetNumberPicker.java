package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One digit wheel of the PTZ preset number picker: a NumberPicker whose value listener is told
 * the picker itself as a PresetNumberPicker.
 */
public class PresetNumberPicker extends NumberPicker {

    public PresetNumberPicker(Context context) {
        super(context);
    }

    public PresetNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            super.setOnValueChangedListener((NumberPicker.OnValueChangeListener) null);
        } else {
            super.setOnValueChangedListener((picker, oldVal, newVal) ->
                    listener.onValueChange(PresetNumberPicker.this, oldVal, newVal));
        }
    }

    /** Told how a digit wheel scrolls, and when a whole number has been picked. */
    public interface OnScrollListener {
        void onScrollStateChange(PresetNumberPicker view, int scrollState);

        void onScrollCompleted();
    }

    public interface OnValueChangeListener {
        void onValueChange(PresetNumberPicker picker, int oldVal, int newVal);
    }
}
