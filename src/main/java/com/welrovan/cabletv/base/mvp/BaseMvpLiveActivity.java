/*
 * Activity base that ties presenters to its lifetime. The main presenter from getPresenter is
 * attached in init, before the view and data hooks run. Extra presenters can join through
 * addToPresenters, and all of them are detached in onDestroy before the base teardown.
 */
package com.welrovan.cabletv.base.mvp;

import java.util.ArrayList;

public abstract class BaseMvpLiveActivity<P extends BaseMvpPresenter<? extends IBaseView>> extends BaseLiveActivity {

    public P mPresenter;
    /**
     * Holds every attached presenter so onDestroy can detach each one; the main presenter is also
     * stored here.
     */
    private final ArrayList<BaseMvpPresenter<? extends IBaseView>> mPresenters = new ArrayList<>(4);


    protected abstract P getPresenter();

    @Override
    protected void init() {
        // A null presenter is allowed, and then nothing is attached.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            addToPresenters(mPresenter);
        }
    }

    /**
     * The activity serves as both context and view, so attachView runs the presenter's init before
     * the presenter joins the list.
     */
    protected <T extends BaseMvpPresenter<? extends IBaseView>> void addToPresenters(T presenter) {
        presenter.attachView(this, this);
        mPresenters.add(presenter);
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached before super.onDestroy, so their subscriptions are disposed
        // while the activity still holds its EventBus registration.
        for (BaseMvpPresenter<? extends IBaseView> presenter : mPresenters) {
            presenter.detachView();
        }
        mPresenters.clear();
        super.onDestroy();
    }
}
