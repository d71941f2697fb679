/*
 * Observer that passes each subscription's Disposable to the given activity's presenter through
 * add and ignores every emitted integer.
 */
package com.ant.standard.live.activity;

import com.welrovan.support.bridge.compat.RxCompatObserver;

import io.reactivex.disposables.Disposable;

class LiveActivityDisposableObserver extends RxCompatObserver<Integer> {

    final LiveActivity liveActivity;

    LiveActivityDisposableObserver(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        liveActivity.mPresenter.add(d);
    }

    @Override
    public void onNextCompat(Integer integer) {

    }

}
