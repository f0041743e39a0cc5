/*
 * Keeps a single-line text scrolling endlessly when it overflows, without the view needing real
 * focus. Each constructor runs the same setup, and isFocused always answers true because the
 * platform marquee only runs while the view counts as focused or selected.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view whose text scrolls (marquee) when it does not fit, without needing focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee repeat indefinitely instead of stopping after a
        // few passes.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Answering true lets the marquee start and keep running even when another view holds the
        // real focus.
        return true;
    }
}
