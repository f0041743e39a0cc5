/*
 * Converts dp to pixels and reports screen size and orientation, reading display metrics and
 * configuration from a Context or, in the overloads without one, from QvBaseApp. It also detects a
 * visible navigation bar by comparing a window's decor view with its content view.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Screen size, density and orientation.
 */
public class ScreenUtil {

    /**
     * The last system UI visibility reported by a window, kept for the play screens.
     */
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;

    private static Context app() {
        return QvBaseApp.getInstance();
    }

    public static int dip2px(float dp) {
        return dip2px(app(), dp);
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Reflects the current orientation, so width and height swap when the screen rotates.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isPortrait() {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return app().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape() {
        return app().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True when the window shows a navigation bar (its decor view is taller than the content area).
     */
    public static boolean checkNavigationBarShow(Context context, Window window) {
        View decor = window.getDecorView();
        View content = decor.findViewById(android.R.id.content);
        if (content == null) return false;
        int visibility = decor.getSystemUiVisibility();
        // A window that hides its navigation through the system UI flag reports no bar, whatever
        // the view sizes are.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) return false;
        // Space below the content means a bottom bar, and spare width means a side bar in
        // landscape. For example, decor 2340, content height 2130 and top 80 give 130 > 0, which
        // is true.
        return decor.getHeight() - content.getHeight() - content.getTop() > 0
                || decor.getWidth() - content.getWidth() > 0;
    }
}
