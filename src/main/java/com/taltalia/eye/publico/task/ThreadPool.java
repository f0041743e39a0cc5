/*
 * Holds two process-wide executors created once on first use: a fixed pool sized to the device,
 * and a single thread that runs preview jobs strictly in the order submitted. Both use daemon
 * threads with readable names.
 */
package com.taltalia.eye.publico.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background executors: a shared pool for short jobs, and one ordered thread for the
 * preview's player jobs so that they run one after another.
 */
public class ThreadPool {

    private final ExecutorService defaultExecutor;
    private final ExecutorService previewExecutor;

    private static class SingletonHolder {
        private static final ThreadPool Instance = new ThreadPool();
    }

    public static ThreadPool getInstance() {
        return SingletonHolder.Instance;
    }

    private ThreadPool() {
        // Processor count clamped to 2..4: one core gives 2 threads, eight cores give 4.
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        defaultExecutor = Executors.newFixedThreadPool(threads, new NamedThreadFactory("app-default"));
        previewExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("app-preview"));
    }

    public ExecutorService getDefaultExecutor() {
        return defaultExecutor;
    }

    public ExecutorService getPreviewExecutor() {
        return previewExecutor;
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger(1);

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Numbers start at 1 per factory, e.g. app-default-1, app-default-2.
            Thread thread = new Thread(r, prefix + "-" + count.getAndIncrement());
            // Daemon threads do not keep the JVM alive when other threads end.
            thread.setDaemon(true);
            return thread;
        }
    }
}
