/*
 * Reads this app's version name, version code and label from the package manager, and spots
 * foldable phones by matching the device model against a fixed list of prefixes. Each getter
 * returns "" or 0 instead of throwing when the package info is not found.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Information about this application and the phone model.
 */
public class AppUtils {

    /** Model name prefixes of foldable phones. */
    private static final String[] FOLD_MODELS = {
            "SM-F9", "SM-W20", "TAH-", "TET-", "ALT-", "PAL-", "DCH-", "MRX-", "RVL-",
            "PEUM00", "PHN110", "PGU110", "V2178A", "V2229A", "22061218C", "2308CPXD0C", "PIXEL FOLD"
    };

    /**
     * Looks up the app's own package with no extra flags; NameNotFoundException becomes null,
     * which both version getters turn into a default.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is deprecated in favour of a long version code, hence the suppression; 0
        // means no package info.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** Whether this phone is a foldable model. */
    public static boolean isFoldScreenModel() {
        // Locale.ROOT makes the upper-casing the same in every device language; a null model
        // becomes "", which matches no prefix.
        String model = Build.MODEL == null ? "" : Build.MODEL.toUpperCase(Locale.ROOT);
        for (String fold : FOLD_MODELS) {
            if (model.startsWith(fold)) {
                return true;
            }
        }
        return false;
    }
}
