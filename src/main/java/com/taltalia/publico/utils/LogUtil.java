/*
 * Sends each line to logcat and, when the app has set customLogger, to that logger as well.
 * LogSwitch turns both outputs off or on together. The one-argument i, d, e and w calls log under
 * the shared tag and put the calling class, method and source line in front of the message, worked
 * out by caller(). The two-argument calls and jniLog use the tag they are given.
 */
package com.taltalia.publico.utils;

import android.util.Log;

/**
 * The SDK's log: one tag, switchable, and passed on to a custom logger when the app sets one.
 * The one-argument calls tag the line with the calling class and method.
 */
public class LogUtil {

    private static final String TAG = "QvSDK";

    /**
     * When false, log drops every line, including those meant for customLogger.
     */
    private static boolean isShow = true;

    /**
     * Receives every line that is logged while logging is on.
     */
    public interface Logger {
        void log(int priority, String tag, String msg);
    }

    /**
     * Public and read once per line in log, so it can be set or cleared at any time.
     */
    public static Logger customLogger;

    public static void LogSwitch(boolean show) {
        isShow = show;
    }

    public static void i(String msg) {
        log(Log.INFO, TAG, caller() + msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void d(String msg) {
        log(Log.DEBUG, TAG, caller() + msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, TAG, caller() + msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, TAG, caller() + msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    /**
     * Lines coming from the native libraries.
     */
    public static void jniLog(String msg) {
        log(Log.INFO, "QvJni", msg);
    }

    public static void jniLog(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void printStackTrace(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // The whole trace goes out as one message under the shared tag, with no caller prefix.
        log(Log.ERROR, TAG, Log.getStackTraceString(throwable));
    }

    private static void log(int priority, String tag, String msg) {
        if (!isShow) {
            return;
        }
        // A null message is written as the text "null" to both outputs.
        String line = msg == null ? "null" : msg;
        // A null tag is replaced only for logcat; customLogger gets the tag exactly as passed,
        // which can be null.
        Log.println(priority, tag == null ? TAG : tag, line);
        // Copied to a local first, so a logger cleared between the null check and the call cannot
        // fail here.
        Logger logger = customLogger;
        if (logger != null) {
            logger.log(priority, tag, line);
        }
    }

    private static String caller() {
        // trace[0] is caller() itself and trace[1] is the one-argument i/d/e/w method. So trace[2]
        // is the code that called it, which only holds while caller() is called straight from
        // those methods.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "";
        }
        StackTraceElement element = trace[2];
        String className = element.getClassName();
        return "[" + className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName() + ":"
                + element.getLineNumber() + "] ";
    }
}
