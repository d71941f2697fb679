/*
 * Completable observer that routes completion to onCompleteCompat and, through the base class,
 * errors to onErrorCompat, which does nothing unless overridden.
 */
package com.welrovan.support.bridge.compat;

import android.util.Log;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.CompletableObserver;

/**
 * Completable counterpart of RxCompatObserver.
 */
public abstract class RxCompatCompleteObserver extends RxCompatBaseObserver<Object> implements CompletableObserver {

    @Override
    public final void onComplete() {
        // Exceptions from onCompleteCompat are logged and swallowed.
        try {
            onCompleteCompat();
        } catch (Throwable e) {
            Log.e(RxCompatCompleteObserver.class.getSimpleName(), "onComplete", e);
        }
    }

    public abstract void onCompleteCompat();

    @Override
    public void onErrorCompat(RxCompatException e) {

    }
}
