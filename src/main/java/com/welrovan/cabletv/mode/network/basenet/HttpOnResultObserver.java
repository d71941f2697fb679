/*
 * Observer base that forwards each emitted value to onResult and ignores completion; subscription
 * and errors go through the parent's compat hooks.
 */
package com.welrovan.cabletv.mode.network.basenet;

import com.welrovan.cabletv.mode.network.subscribe.AbstractRxCompatBaseObserver;

import io.reactivex.Observer;

public abstract class HttpOnResultObserver<T> extends AbstractRxCompatBaseObserver<T> implements Observer<T> {
    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onResult(T t);

}
