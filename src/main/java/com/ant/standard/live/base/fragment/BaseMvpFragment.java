/*
 * Adds presenter handling to BaseFragment: the presenter from getPresenter is attached to the
 * activity and this view during init and kept with any others added through addToPresenters. All
 * of them are detached when the view is destroyed.
 */
package com.ant.standard.live.base.fragment;

import android.os.Bundle;
import android.util.ArraySet;

import com.welrovan.cabletv.base.mvp.BaseMvpPresenter;
import com.welrovan.cabletv.base.mvp.IBaseView;

public abstract class BaseMvpFragment<P extends BaseMvpPresenter<? extends IBaseView>> extends BaseFragment {
    protected P mPresenter;
    private ArraySet<BaseMvpPresenter> mPresenters = new ArraySet<>(4);

    protected abstract P getPresenter();

    @Override
    protected void init(Bundle savedInstanceState) {
        // Runs first so the delegate exists before any presenter is attached.
        super.init(savedInstanceState);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            addToPresenters(mPresenter);
        }
    }

    @Override
    public void onDestroyView() {
        for (BaseMvpPresenter item : mPresenters) {
            item.detachView();
        }
        mPresenters.clear();
        super.onDestroyView();
    }

    protected <T extends BaseMvpPresenter> void addToPresenters(final T presenter) {
        presenter.attachView(getActivity(), this);
        mPresenters.add(presenter);
    }
}
