/*
 * Narrows the compat observer callbacks: a subscription goes to onStart, which does nothing unless
 * overridden, and each compat error goes to the abstract onErrorCompat2 that subclasses must
 * supply.
 */
package com.welrovan.cabletv.mode.network.subscribe;

import com.welrovan.support.bridge.compat.RxCompatBaseObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

public abstract class AbstractRxCompatBaseObserver<T> extends RxCompatBaseObserver<T> {
    @Override
    public void onSubscribeCompat(Disposable disposable) {
        onStart(disposable);
    }

    protected void onStart(Disposable disposable) {

    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        onErrorCompat2(e);
    }

    protected abstract void onErrorCompat2(RxCompatException e);
}
