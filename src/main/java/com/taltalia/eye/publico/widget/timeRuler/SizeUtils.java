package com.taltalia.eye.publico.widget.timeRuler;

import android.content.Context;

/**
 * dp and sp to pixels, rounded to the nearest pixel.
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
