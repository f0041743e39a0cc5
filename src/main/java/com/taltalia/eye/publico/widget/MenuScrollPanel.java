package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A menu bar that scrolls sideways, without a scroll bar or an edge glow.
 */
public class MenuScrollPanel extends HorizontalScrollView {

    public MenuScrollPanel(Context context) {
        this(context, null);
    }

    public MenuScrollPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuScrollPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
