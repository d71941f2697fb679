package com.welrovan.cabletv.provider.bll.application.configuration.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The thread pools behind ProviderSchedulers' net and db schedulers.
 */
public final class SchedulerBridge {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Network requests: waiting on I/O, so more threads than cores.
     */
    public static final Executor THREAD_POOL_EXECUTOR_NETWORK = pool("net", Math.max(4, CPU_COUNT * 2));

    /**
     * Database work: one thread, so writes keep their order.
     */
    public static final Executor THREAD_POOL_EXECUTOR_DATABASE = pool("db", 1);

    private SchedulerBridge() {
    }

    private static Executor pool(String name, int threads) {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "scheduler-" + name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
