package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

/**
 * Whether the screen has a notch (a display cutout) and how wide it is. The answer is read from
 * the activity's window when it is attached, and kept in SpUtil for the times it is not.
 */
public class NotchUtil {

    /** Whether the screen has a notch. */
    public static boolean getScreenType(Context context) {
        readCutout(context);
        return SpUtil.getInstance().getScreenType();
    }

    /** The notch's size across the long side of the screen, in pixels; 0 without one. */
    public static int getScreenRect(Context context) {
        readCutout(context);
        return SpUtil.getInstance().getScreenRect();
    }

    private static void readCutout(Context context) {
        if (!(context instanceof Activity)) return;
        View decorView = ((Activity) context).getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) return;
        DisplayCutout cutout = insets.getDisplayCutout();
        if (cutout == null) {
            SpUtil.getInstance().setScreenType(false);
            SpUtil.getInstance().setScreenRect(0);
            return;
        }
        int size = Math.max(Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()),
                Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()));
        List<Rect> rects = cutout.getBoundingRects();
        for (Rect rect : rects) {
            size = Math.max(size, Math.min(rect.width(), rect.height()));
        }
        SpUtil.getInstance().setScreenType(size > 0);
        SpUtil.getInstance().setScreenRect(size);
    }
}
