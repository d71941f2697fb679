/*
 * Presenter that gathers RxJava subscriptions in one CompositeDisposable and disposes them all
 * when its viewer is destroyed. bind hands the presenter to the viewer so that the viewer can
 * report its destruction back.
 */
package com.welrovan.cabletv.base.presenter;

import com.ant.mvparchitecture.viewer.Viewer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxBasePresenter implements RxPresenter {
    private static final String TAG = RxBasePresenter.class.getSimpleName();


    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public void closeAllTask() {
        // After this call the composite stays disposed, so any disposable attached later is
        // disposed at once.
        compositeDisposable.dispose();
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void detachDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes the removed subscription, so detaching cancels
        // it as well.
        compositeDisposable.remove(disposable);
    }


    @Override
    public void bind(Viewer viewer) {
        viewer.bind(this);
    }

    @Override
    public void onViewerDestroy() {
        closeAllTask();
    }

}
