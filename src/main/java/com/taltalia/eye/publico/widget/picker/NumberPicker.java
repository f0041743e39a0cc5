package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The number wheel of the date and time pickers: Android's NumberPicker, whose scroll listener is
 * told the picker itself and, when a scroll comes to rest, that it is completed.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        if (listener == null) {
            super.setOnScrollListener((android.widget.NumberPicker.OnScrollListener) null);
            return;
        }
        super.setOnScrollListener((view, scrollState) -> {
            listener.onScrollStateChange(NumberPicker.this, scrollState);
            if (scrollState == android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                listener.onScrollCompleted();
            }
        });
    }

    public interface OnScrollListener {
        void onScrollStateChange(NumberPicker picker, int scrollState);

        /** The scroll came to rest on a value. */
        void onScrollCompleted();
    }
}
