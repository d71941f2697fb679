/*
 * Base for the app's fragments: it inflates the layout a subclass names, then runs setup hooks in
 * lifecycle order: init during onCreateView, initView in onViewCreated, then initData and
 * initListener in onActivityCreated. Toast, loading-dialog and context calls from the view
 * interface are forwarded to a delegate built in init, so they work only after onCreateView has
 * run. Visibility changes reported through setUserVisibleHint are stored, and they are turned into
 * onUserVisible or onUserInVisible callbacks once a layout exists.
 */
package com.ant.standard.live.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.mvp.BaseLiveViewerDelegate;
import com.welrovan.cabletv.base.mvp.IBaseView;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements IBaseView {

    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Assigned in init and null until onCreateView runs; a subclass that overrides init without
     * calling super leaves it null, so every forwarding method below would then throw.
     */
    private BaseLiveViewerDelegate viewerDelegate;

    protected View mView;
    protected Handler mHandler;

    /**
     * Last value passed to setUserVisibleHint, recorded even before the layout exists.
     */
    private boolean isVisibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, because the framework attaches the returned view itself.
        // mView is set before init runs, so overrides of init can already look up views in it.
        mView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        init(savedInstanceState);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化数据
        initData();

        //监听器设置
        initListener();

    }

    protected void init(Bundle savedInstanceState) {
        viewerDelegate = new BaseLiveViewerDelegate(getActivity());
    }

    /**
     * 记录当前Fragment是否可见，布局已加载时回调可见性变化
     *
     * @param isVisibleToUser Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A hint that arrives before onCreateView is only stored, and no callback is fired for it
        // later when the view is created.
        if (mView != null) {
            executeOnVisible(isVisibleToUser);
        }
    }

    private void executeOnVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            onUserInVisible();
        }
    }

    /**
     * 当前fragment可见，但是加载布局前不执行
     */
    protected void onUserVisible() {
        Log.i(TAG, BaseFragment.this.getClass().getSimpleName() + " onUserVisible");
    }

    /**
     * 当前fragment不可见，但是加载布局前不执行
     */
    protected void onUserInVisible() {
        Log.i(TAG, BaseFragment.this.getClass().getSimpleName() + " onUserInVisible");
    }

    protected void initView() {

    }

    protected boolean isNeedButterKnife() {
        return true;
    }

    @Override
    public Context context() {
        return viewerDelegate.context();
    }

    @Override
    public void showToast(String msg) {
        viewerDelegate.showToast(msg);
    }

    @Override
    public void showToast(int msg) {
        viewerDelegate.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        viewerDelegate.showLoadingDialog("");
    }

    @Override
    public void showLoadingDialog(int msg) {
        viewerDelegate.showLoadingDialog(msg);
    }

    @Override
    public void showRootView() {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRootView() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelLoadingDialog() {
        viewerDelegate.cancelLoadingDialog();
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();
}
