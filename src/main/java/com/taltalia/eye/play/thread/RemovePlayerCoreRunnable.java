package com.taltalia.eye.play.thread;

/**
 * A task that remembers the page (and window count) of the play grid at the time it was
 * scheduled, so when it runs it can tell whether the user has moved on and the player cores of
 * that page should be released or their start dropped.
 */
public abstract class RemovePlayerCoreRunnable implements Runnable {
    protected final int pageNo;
    protected final int windowNum;

    public RemovePlayerCoreRunnable(int pageNo) {
        this(pageNo, 0);
    }

    public RemovePlayerCoreRunnable(int pageNo, int windowNum) {
        this.pageNo = pageNo;
        this.windowNum = windowNum;
    }
}
