/*
 * Static checks on the system: SDK level gates, keyguard state, colour brightness, storage paths
 * and screen size class.
 */
package com.taltalia.qvlib.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import com.taltalia.qvlib.base.QvBaseApp;

import java.io.File;

/**
 * Facts about the phone and its system.
 */
public class QvSystemUtil {

    public static boolean IsAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isUpAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isUpAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean IsScreenLock() {
        // Needs QvBaseApp to be set up. The keyguard service comes from the app instance, not from
        // a caller's context.
        KeyguardManager manager = (KeyguardManager) QvBaseApp.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        return manager != null && manager.isKeyguardLocked();
    }

    /**
     * True for light colours, on which dark text reads better.
     */
    public static boolean isLightColor(int color) {
        // Weighs channels by perceived brightness. White gives darkness 0, so it is light. Pure
        // red gives 1 - 0.299 = 0.701, so it is dark. The exact midpoint 0.5 counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /**
     * The shared storage root, ending with a separator.
     */
    public static String getSdCardPath() {
        // Each path getter appends a separator, so a file name can be concatenated directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getInternalFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public static boolean isPad(Context context) {
        // The size constants rise from small to xlarge, so large and xlarge both count as a
        // tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
