/*
 * Stores RxJava schedulers for three integer keys in the shared SchedulerSelector registry, so
 * callers look up network, database and main-thread schedulers by key instead of building them.
 * initialize binds the keys to two thread-pool executors and the Android main thread.
 * setAllSchedulers rebinds all three keys to one given scheduler, so the same lookups then return
 * that scheduler.
 */
package com.welrovan.cabletv.provider.bll.application.configuration.scheduler;

import com.welrovan.support.bridge.testable.rx.scheduler.SchedulerSelector;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 引入RxJava线程调度器
 */

public final class ProviderSchedulers {

    private ProviderSchedulers() {
    }

    /**
     * Keys into the selector; the lookups below read back whatever was last put under each key.
     */
    private final static int NET = 34617;

    private final static int DB = 4997;

    private final static int MAIN = 6019;

    /**
     * Returns what the selector holds for NET, so initialize or setAllSchedulers must have bound
     * it before this is called.
     */
    public static Scheduler net() {
        return SchedulerSelector.get().getScheduler(NET);
    }

    public static Scheduler db() {
        return SchedulerSelector.get().getScheduler(DB);
    }

    public static Scheduler main() {
        return SchedulerSelector.get().getScheduler(MAIN);
    }

    /**
     * 初始化，绑定ID对应的Scheduler对象
     */
    public static void initialize() {
        // Each binding passes a factory lambda rather than a scheduler instance, and the selector
        // decides when to call it.
        SchedulerSelector.get().putScheduler(NET, () -> Schedulers.from(SchedulerBridge.THREAD_POOL_EXECUTOR_NETWORK));
        SchedulerSelector.get().putScheduler(DB, () -> Schedulers.from(SchedulerBridge.THREAD_POOL_EXECUTOR_DATABASE));
        SchedulerSelector.get().putScheduler(MAIN, () -> AndroidSchedulers.mainThread());
    }

    public static void setAllSchedulers(Scheduler item) {
        SchedulerSelector.get().putScheduler(NET, () -> item);
        SchedulerSelector.get().putScheduler(DB, () -> item);
        SchedulerSelector.get().putScheduler(MAIN, () -> item);
    }
}
