/*
 * Runs submitted tasks on one static pool built when the class loads. execute only queues the task
 * and returns at once.
 */
package com.solvozo.solvozo.common.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared background pool for short blocking jobs (network calls, file scans).
 */
public class ThreadPoolUtil {

    /**
     * One thread more than the processor count, and never fewer than 2; for example, 4 cores give
     * 5 threads.
     */
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors() + 1);

    private static final ExecutorService EXECUTOR;

    static {
        // Core and maximum size are equal and the queue is unbounded, so extra tasks wait rather
        // than being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ThreadPoolUtil #" + count.getAndIncrement());
                // Daemon threads do not keep the JVM running.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Idle threads end after 30 s, so the pool holds no thread while nothing runs.
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

    private ThreadPoolUtil() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
