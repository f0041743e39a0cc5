package com.taltalia.eye.publico.util;

/**
 * Delayed work on the main thread, for the app's screens; the same timing as the web layer's
 * RxJavaUtils, which does the work.
 */
public class RxJavaUtils {

    public interface WaitCallBack extends com.taltalia.qvweb.publico.utils.RxJavaUtils.WaitCallBack {
    }

    /**
     * The argument type picks the unit: Wait(5, cb) waits five seconds, Wait(5L, cb) five
     * milliseconds.
     */
    public static void Wait(int second, WaitCallBack callBack) {
        com.taltalia.qvweb.publico.utils.RxJavaUtils.Wait(second, callBack);
    }

    public static void Wait(long milliseconds, WaitCallBack callBack) {
        com.taltalia.qvweb.publico.utils.RxJavaUtils.Wait(milliseconds, callBack);
    }
}
