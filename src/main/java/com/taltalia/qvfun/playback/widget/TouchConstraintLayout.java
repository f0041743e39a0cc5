package com.taltalia.qvfun.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that reports every touch that reaches it or its children, before the
 * children handle it. A null listener reports nothing.
 */
public class TouchConstraintLayout extends ConstraintLayout {

    private OnViewTouchListener onViewTouch;

    public TouchConstraintLayout(Context context) {
        super(context);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTouch(OnViewTouchListener listener) {
        this.onViewTouch = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onViewTouch != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onViewTouch.onViewTouch();
        }
        return super.dispatchTouchEvent(ev);
    }
}
