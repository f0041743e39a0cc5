package com.taltalia.qvlib.util;

import android.util.Log;

/**
 * Log output of the app. Without a tag the caller's class name is the tag. LogSwitch turns
 * debug, info and warning output on or off; errors and stack traces are always written.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "QvLog";

    private static boolean isShow = true;

    public static void LogSwitch(boolean show) {
        isShow = show;
    }

    public static boolean isShow() {
        return isShow;
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // 0: callerTag, 1: LogUtil method, 2: the caller.
        if (trace.length > 2) {
            String name = trace[2].getClassName();
            int dot = name.lastIndexOf('.');
            return dot >= 0 ? name.substring(dot + 1) : name;
        }
        return DEFAULT_TAG;
    }

    public static void i(String msg) {
        if (isShow) Log.i(callerTag(), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isShow) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isShow) Log.d(callerTag(), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isShow) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (isShow) Log.w(callerTag(), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isShow) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable e) {
        if (e != null) {
            Log.e(callerTag(), Log.getStackTraceString(e));
        }
    }

    /**
     * Lines handed up from the native SDKs.
     */
    public static void jniLog(String msg) {
        jniLog("QvJni", msg);
    }

    public static void jniLog(String tag, String msg) {
        if (isShow) Log.i(tag, String.valueOf(msg));
    }
}
