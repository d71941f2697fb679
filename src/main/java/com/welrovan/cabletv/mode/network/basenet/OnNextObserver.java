/*
 * Observer base that hands each value to OnNextCompat and catches any Throwable it throws, logging
 * it under TAG2 so the failure does not propagate; subscription, upstream errors and completion
 * are ignored.
 */
package com.welrovan.cabletv.mode.network.basenet;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class OnNextObserver<T> implements Observer<T> {
    public static final String TAG2 = OnNextObserver.class.getSimpleName();

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        try {
            OnNextCompat(t);
        } catch (Throwable e) {
            Log.e(TAG2,"onNext: "+e);
        }
    }

    public abstract void OnNextCompat(T t);

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
