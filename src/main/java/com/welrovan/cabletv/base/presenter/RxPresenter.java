package com.welrovan.cabletv.base.presenter;

import com.ant.mvparchitecture.presenter.Presenter;

import io.reactivex.disposables.Disposable;

/**
 * Presenter contract extended with attaching and detaching RxJava disposables tracked by the
 * presenter.
 */
public interface RxPresenter extends Presenter {

    void attachDisposable(Disposable disposable);

    void detachDisposable(Disposable disposable);
}
