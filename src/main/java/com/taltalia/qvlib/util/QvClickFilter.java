package com.taltalia.qvlib.util;

/**
 * One filter per action: filter returns true (drop) while less than the interval has passed since
 * the last call it let through, and starts a new window otherwise.
 */
public class QvClickFilter {

    private final long interval;
    private long lastClickTime;

    public QvClickFilter() {
        this(500L);
    }

    public QvClickFilter(long interval) {
        this.interval = interval;
    }

    public synchronized boolean filter() {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < interval && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Ends the current window, so the next filter call passes.
     */
    public synchronized void resetLastClickTime() {
        lastClickTime = 0;
    }
}
