/*
 * Starts the system app chooser for a ready share intent from a live activity; nothing happens
 * when either is null or the activity is finishing.
 */
package com.taltalia.eye.publico.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.taltalia.qvlib.util.LogUtil;

/**
 * Hands a prepared share intent (text, or a file with its read permission) to the app the user
 * picks.
 */
public class ShareUtil {

    private static class SingletonHolder {
        private static final ShareUtil INSTANCE = new ShareUtil();
    }

    public static ShareUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ShareUtil() {
    }

    public void shareFile(Intent shareIntent, Activity activity) {
        if (shareIntent == null || activity == null || activity.isFinishing()) return;
        Intent chooser = Intent.createChooser(shareIntent, null);
        // Of the share intent's flags, only the read-URI grant is copied to the chooser, so the
        // picked app can read a shared file's URI.
        chooser.addFlags(shareIntent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // With no app to handle it, the failure is logged and not thrown.
            LogUtil.e("no app to share with: " + e.getMessage());
        }
    }
}
