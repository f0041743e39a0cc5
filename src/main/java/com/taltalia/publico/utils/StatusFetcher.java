/*
 * Calls a listener periodically on a single scheduler thread, starting immediately and repeating
 * every time seconds. It works through one process-wide instance whose interval is fixed by the
 * first getInstance call; later time arguments are ignored.
 */
package com.taltalia.publico.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class StatusFetcher {
    private static StatusFetcher instance;
    private final ScheduledExecutorService scheduler;
    private int time;
    private ScheduledFuture<?> fetchTask;
    private StatusListener listener;

    private StatusFetcher(int time) {
        this.time = time;
        scheduler = Executors.newScheduledThreadPool(1);
    }

    public static synchronized StatusFetcher getInstance(int time) {
        if (instance == null) {
            instance = new StatusFetcher(time);
        }
        return instance;
    }

    /**
     * Reuses the last listener. Because the initial delay is 0, the listener fires again right
     * away.
     */
    public void resetAndRestartFetching() {
        stopFetching();
        startFetching(listener);
    }

    /**
     * time must be positive, or scheduleAtFixedRate throws IllegalArgumentException. The task
     * captures statusListener itself, so later changes to the listener field do not affect it.
     */
    public void startFetching(StatusListener statusListener) {
        this.listener = statusListener;
        fetchTask = scheduler.scheduleAtFixedRate(() -> {
            if (statusListener != null) {
                statusListener.onStatusFetched();
            }
        }, 0, time, TimeUnit.SECONDS);
    }

    public void stopFetching() {
        Future<?> task = fetchTask;
        if (task != null) {
            // cancel(true) interrupts a callback that is running. The scheduler thread stays alive
            // for later starts.
            task.cancel(true);
        }
    }

    public interface StatusListener {
        void onStatusFetched();
    }
}
