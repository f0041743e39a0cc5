/*
 * Reads the status and navigation bar heights from the framework's own dimension resources, or 0
 * when a resource is absent. It guesses whether a navigation bar is shown by comparing the
 * display's real size with its usable size, and shows or hides either bar on an activity's window.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Heights and visibility of the status bar and the navigation bar.
 */
public class BarUtils {

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    /** Whether the screen shows a navigation bar: the real size is larger than the usable size. */
    public static boolean isSupportNavBar() {
        // Without the app instance or the window service there is nothing to measure, so the
        // answer is false.
        QvBaseApp app = QvBaseApp.getInstance();
        if (app == null) return false;
        WindowManager wm = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
        if (wm == null) return false;
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // The real size counts the whole panel, while getSize leaves out system decorations; for
        // example, a real height of 2400 against a usable 2280 gives true.
        return realSize.y != size.y || realSize.x != size.x;
    }

    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (isVisible) {
            // FLAG_FULLSCREEN hides the status bar for this window, and clearing it shows the bar
            // again.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        if (activity == null) return;
        View decorView = activity.getWindow().getDecorView();
        int hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // The current flags are read first, so only the two navigation bits change and any other
        // system UI flags are kept.
        int flags = decorView.getSystemUiVisibility();
        if (isVisible) {
            decorView.setSystemUiVisibility(flags & ~hideFlags);
        } else {
            decorView.setSystemUiVisibility(flags | hideFlags);
        }
    }

    private static int getSystemDimen(String name) {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 when the framework has no dimension of that name.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
