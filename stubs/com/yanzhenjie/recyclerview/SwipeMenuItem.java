// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview, obfuscated build): one item of a row's swipe menu; k/n/p/q/m set background colour, text, text colour, width and height.
package com.yanzhenjie.recyclerview;

import android.content.Context;

public class SwipeMenuItem {
    private final Context context;
    private int backgroundColorRes;
    private int textRes;
    private int textColor;
    private int width;
    private int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem k(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        return this;
    }

    public SwipeMenuItem n(int textRes) {
        this.textRes = textRes;
        return this;
    }

    public SwipeMenuItem p(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem q(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem m(int height) {
        this.height = height;
        return this;
    }

    public Context getContext() {
        return context;
    }
}
