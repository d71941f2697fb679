package com.welrovan.cabletv.rxbus;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * One listener's stream of RxBus2 events of type T; it completes when unregistered.
 */
public class RxBusSubscription<T> {
    private final FlowableProcessor<T> processor = PublishProcessor.<T>create().toSerialized();

    public FlowableProcessor<T> getProcessor() {
        return processor;
    }

    public Flowable<T> observeOn(Scheduler scheduler) {
        return processor.observeOn(scheduler);
    }
}
