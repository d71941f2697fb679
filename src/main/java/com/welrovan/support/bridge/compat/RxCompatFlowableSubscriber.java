/*
 * Adapts the compat observer base to Flowable subscriptions: it requests all items when
 * subscribed, passes each item to onNextCompat, and catches any throwable from onCompleteCompat so
 * it is only logged.
 */
package com.welrovan.support.bridge.compat;

import android.util.Log;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * flowable subscriber
 */
public abstract class RxCompatFlowableSubscriber<T> extends RxCompatBaseObserver<T> implements FlowableSubscriber<T> {

    /**
     * Log tag used when onCompleteCompat throws.
     */
    public static final String RXCOMPAT_OBSERVER_TAG = RxCompatCompleteObserver.class.getSimpleName();

    @Override
    public void onSubscribe(Subscription s) {
        // Requesting Long.MAX_VALUE asks for every item at once, so upstream never waits for
        // further requests.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public final void onNext(T t) {
        onNextCompat(t);
    }

    public abstract void onNextCompat(T t);

    @Override
    public void onErrorCompat(RxCompatException e) {

    }

    @Override
    public final void onComplete() {
        try {
            onCompleteCompat();
        } catch (Throwable e) {
            Log.e(RXCOMPAT_OBSERVER_TAG, "onComplete", e);
        }
    }

    public void onCompleteCompat() {

    }
}
