package com.taltalia.eye.publico.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Sizes for the images that the lists load.
 */
public class ImageLoaderUtils {

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Loads the picture at url (a path or address) into view at the view's size. */
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** Like loadImage, but decodes at most 160dp wide, for the small grid cells. */
    public static void loadImageSmall(Context context, String url, ImageView view) {
        int width = dip2px(context, 160);
        Glide.with(context).load(url).override(width, width * 9 / 16).into(view);
    }
}
