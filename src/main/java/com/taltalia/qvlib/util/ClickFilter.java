package com.taltalia.qvlib.util;

/**
 * Drops repeated clicks: filter returns true when the same view (or, without an id, any click)
 * was let through less than INTERVAL ms ago.
 */
public class ClickFilter {

    public static final long INTERVAL = 500L;

    private static long lastClickTime;
    private static int lastId = -1;

    public static synchronized boolean filter() {
        return filter(-1);
    }

    public static synchronized boolean filter(int id) {
        long now = System.currentTimeMillis();
        if (id == lastId && now - lastClickTime < INTERVAL && now >= lastClickTime) {
            return true;
        }
        lastId = id;
        lastClickTime = now;
        return false;
    }
}
