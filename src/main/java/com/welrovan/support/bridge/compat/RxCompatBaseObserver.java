package com.welrovan.support.bridge.compat;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

/**
 * Base of the compat observers: the subscription goes to onSubscribeCompat and every error reaches
 * onErrorCompat as an RxCompatException (other throwables are wrapped, keeping them as cause).
 */
public abstract class RxCompatBaseObserver<T> {

    public void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    public void onError(Throwable e) {
        onErrorCompat(e instanceof RxCompatException ? (RxCompatException) e : new RxCompatException(e));
    }

    public void onSubscribeCompat(Disposable d) {

    }

    public abstract void onErrorCompat(RxCompatException e);
}
