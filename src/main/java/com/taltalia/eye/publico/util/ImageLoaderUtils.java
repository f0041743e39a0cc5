package com.taltalia.eye.publico.util;

import android.content.Context;

/**
 * Sizes for the images that the lists load.
 */
public class ImageLoaderUtils {

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
