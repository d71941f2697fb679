/*
 * Observer that forwards items to onNextCompat and completion to onCompleteCompat. Errors reach
 * onErrorCompat as RxCompatException through the base class, and by default only their code is
 * logged.
 */
package com.welrovan.support.bridge.compat;

import android.util.Log;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;

/**
 * Observer whose callbacks are the *Compat methods (see RxCompatFlowableSubscriber for the
 * Flowable side).
 */
public abstract class RxCompatObserver<T> extends RxCompatBaseObserver<T> implements Observer<T> {

    public static final String TAG = RxCompatObserver.class.getSimpleName();

    @Override
    public final void onNext(T t) {
        onNextCompat(t);
    }

    public abstract void onNextCompat(T t);

    @Override
    public void onErrorCompat(RxCompatException e) {
        Log.e(TAG, "onErrorCompat code=" + e.getCode(), e);
    }

    @Override
    public final void onComplete() {
        // Exceptions from onCompleteCompat are logged, not rethrown. onNext has no such guard.
        try {
            onCompleteCompat();
        } catch (Throwable e) {
            Log.e(TAG, "onComplete", e);
        }
    }

    public void onCompleteCompat() {

    }
}
