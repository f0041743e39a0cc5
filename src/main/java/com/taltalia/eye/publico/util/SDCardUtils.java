package com.taltalia.eye.publico.util;

import android.content.Context;
import android.os.Environment;

import com.taltalia.eye.publico.common.AppVariate;

import java.io.File;

/**
 * Storage places of the app.
 */
public class SDCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's cache directory, ending with a separator. */
    public static String getInternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The thumbnail file of a device or channel (name is its key, e.g. "uid_channel") in the
     * device thumbnail directory.
     */
    public static String getSdCardThumbnailPath(String name) {
        String dir = AppVariate.deviceThumbnailDir;
        if (dir == null) {
            dir = "";
        } else if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        return dir + name + ".jpg";
    }
}
