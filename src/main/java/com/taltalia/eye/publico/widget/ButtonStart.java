package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button of the first-run guide that closes it and starts the app.
 */
public class ButtonStart extends AppCompatButton {

    public ButtonStart(Context context) {
        super(context);
    }

    public ButtonStart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonStart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
