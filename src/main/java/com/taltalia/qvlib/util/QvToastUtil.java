/*
 * Routes every toast through show, which drops empty text, moves off-main-thread calls to the main
 * looper, and cancels the previous toast before showing the new one. Both the text lookup and the
 * toast use the application instance.
 */
package com.taltalia.qvlib.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Toasts from any thread. A new toast replaces the one showing; empty text shows nothing.
 */
public class QvToastUtil {

    /**
     * Only read and written on the main thread, because show re-posts itself there first.
     */
    private static Toast toast;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showS(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showS(@StringRes int resId) {
        show(getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showL(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showL(@StringRes int resId) {
        show(getString(resId), Toast.LENGTH_LONG);
    }

    private static String getString(int resId) {
        QvBaseApp app = QvBaseApp.getInstance();
        // A missing app or an unknown resource id gives null, which show then ignores.
        if (app == null) return null;
        try {
            return app.getString(resId);
        } catch (Exception e) {
            return null;
        }
    }

    private static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg) || QvBaseApp.getInstance() == null) return;
        // Toasts must be made on a thread with a looper. Calls from any other thread are posted to
        // the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> show(msg, duration));
            return;
        }
        if (toast != null) {
            // Cancelling first stops toasts from queuing up one after another.
            toast.cancel();
        }
        toast = Toast.makeText(QvBaseApp.getInstance(), msg, duration);
        toast.show();
    }
}
