/*
 * Runs the SDK's short background jobs on one lazily created pool that is shared by every caller
 * of getInstance. Its threads are named qv-pool-1, qv-pool-2 and so on, and are daemon threads, so
 * they never keep the process alive.
 */
package com.taltalia.publico.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared pool for the SDK's short background jobs.
 */
public class ThreadPoolExecutorUtil {

    private final ThreadPoolExecutor executor;

    private ThreadPoolExecutorUtil() {
        AtomicInteger count = new AtomicInteger();
        // At least two threads even on a one-core phone; four cores give four core threads.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        // With an unbounded queue, jobs wait in the queue once all core threads are busy rather
        // than starting extra threads, so the count stays at the core size.
        executor = new ThreadPoolExecutor(cores, cores * 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                r -> {
                    Thread thread = new Thread(r, "qv-pool-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        // Core threads also end after 30 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    private static class Holder {
        private static final ThreadPoolExecutorUtil INSTANCE = new ThreadPoolExecutorUtil();
    }

    public static ThreadPoolExecutorUtil getInstance() {
        return Holder.INSTANCE;
    }

    public void referThread(Runnable runnable) {
        // A null job is ignored rather than passed to execute.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
