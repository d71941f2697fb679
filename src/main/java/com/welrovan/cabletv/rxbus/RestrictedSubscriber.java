/*
 * Requests Long.MAX_VALUE on subscribe, which Reactive Streams treats as unbounded demand, so the
 * upstream never waits for further requests.
 */
package com.welrovan.cabletv.rxbus;

import com.welrovan.support.bridge.compat.RxCompatFlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * Bus listener: receives every event through onNextCompat.
 */
public abstract class RestrictedSubscriber<T> extends RxCompatFlowableSubscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }
}
