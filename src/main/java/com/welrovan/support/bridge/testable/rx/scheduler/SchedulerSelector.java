package com.welrovan.support.bridge.testable.rx.scheduler;

import com.welrovan.support.bridge.func.Supplier;

import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of schedulers by id. A supplier is called when its scheduler is first asked for; putting
 * a new supplier for an id (as tests do) replaces the scheduler from then on.
 */
public final class SchedulerSelector {
    private static final SchedulerSelector INSTANCE = new SchedulerSelector();

    private final Map<Integer, Supplier<Scheduler>> suppliers = new HashMap<>();
    private final Map<Integer, Scheduler> schedulers = new HashMap<>();

    private SchedulerSelector() {
    }

    public static SchedulerSelector get() {
        return INSTANCE;
    }

    public synchronized void putScheduler(int id, Supplier<Scheduler> supplier) {
        suppliers.put(id, supplier);
        schedulers.remove(id);
    }

    public synchronized Scheduler getScheduler(int id) {
        Scheduler scheduler = schedulers.get(id);
        if (scheduler == null) {
            Supplier<Scheduler> supplier = suppliers.get(id);
            if (supplier == null) {
                throw new IllegalStateException("No scheduler for id " + id + ": call ProviderSchedulers.initialize() first");
            }
            scheduler = supplier.call();
            schedulers.put(id, scheduler);
        }
        return scheduler;
    }
}
