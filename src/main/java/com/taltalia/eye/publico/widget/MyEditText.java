/*
 * An edit text whose touch handling can be switched on or off. Touches are ignored until
 * setMode(true) is called.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    private boolean mode;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When mode is false, the event is reported unhandled and never reaches EditText handling,
        // so touch does not place the cursor or focus the field.
        if (this.mode) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }
}
