/*
 * Presenter base that holds its view, context and, when the view is a BaseFragment, that fragment,
 * all set by attachView. Subscriptions are collected with add into one CompositeDisposable.
 * detachView clears the view and disposes them. Subclasses put setup in init, which runs at the
 * end of attachView once the fields are filled.
 */
package com.welrovan.cabletv.base.mvp;

import android.content.Context;

import com.welrovan.cabletv.base.BaseFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseMvpPresenter<V extends IBaseView> {

    /**
     * view
     */
    protected V mView;

    /**
     * context
     */
    protected Context context;

    /**
     * fragment
     */
    protected BaseFragment fragment;

    /**
     * Once disposed by detachView, an RxJava CompositeDisposable disposes anything added later at
     * once, so tasks added after detachView never run.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    //绑定当前view
    public <T extends IBaseView> void attachView(Context context, T view) {
        this.context = context;
        //泛型绑定，可以强制要求当前view能够调用mView
        this.mView = (V) view;
        if (view instanceof BaseFragment) {
            this.fragment = (BaseFragment) view;
        }
        this.init();
    }

    /**
     * Hook called at the end of attachView; mView and context are already set when it runs.
     */
    public void init() {

    }

    public void detachView() {
        this.mView = null;
        compositeDisposable.dispose();//停止所有任务
    }

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public LifecycleTransformer<Object> getLifeCycle() {
        // The context must be an RxAppCompatActivity, or the cast throws ClassCastException; a
        // presenter attached to a fragment's plain context fails here.
        return ((RxAppCompatActivity) context).bindToLifecycle();
    }
}
