/*
 * Base screen activity that inflates the subclass layout, then runs its setup hooks in a fixed
 * order: init, initView, initData, initListener, initEvent. View-facing calls such as toasts and
 * loading dialogs are forwarded to a BaseLiveViewerDelegate created in onCreate. The activity
 * registers on the default EventBus in initView and unregisters in onDestroy. While registered,
 * network events add or remove a full-screen error overlay on the window's decor view. The overlay
 * is also added at creation when no network is available, and every resource lookup goes through
 * AdaptScreenUtils.
 */
package com.welrovan.cabletv.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.welrovan.cabletv.base.view.live.NetWorkErrorView;
import com.welrovan.cabletv.mode.broadcast.event.ReceiverManagerEvent;
import com.welrovan.cabletv.utils.AdaptScreenUtils;
import com.welrovan.cabletv.utils.NetUtil;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLiveActivity extends RxAppCompatActivity implements IBaseView, BaseLiveViewerDelegate.OnBaseViewerDelegateListener {
    private BaseLiveViewerDelegate viewerDelegate;
    protected View mView;

    protected NetWorkErrorView netWorkErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the root can be shown or hidden as a whole through mView; the
        // root's own layout_ attributes are therefore not applied.
        mView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(mView);
        // The delegate registers this activity as its listener, so a dismissed loading dialog ends
        // in onLoadingDialogDismiss.
        viewerDelegate = new BaseLiveViewerDelegate(this);
        viewerDelegate.setOnBaseViewerDelegateListener(this);
        // ResUtil keeps the decor view's touch mode as it is at creation; it is not refreshed
        // later here.
        ResUtil.setIsInTouchMode(getWindow().getDecorView().isInTouchMode());

        // Order matters: init runs first so a subclass such as BaseMvpLiveActivity attaches
        // presenters before views, data and listeners are set up. A subclass that overrides
        // initView without calling super never registers for network events.
        init();
        initView();
        initData();
        initListener();
        initEvent();
        // Checked once at creation so a screen opened while offline shows the overlay at once,
        // without waiting for a network event.
        if (!NetUtil.isNetworkAvailable()) {
            addNoNetWorkView();
        }
    }

    protected void init() {

    }

    protected abstract int getLayoutId();

    protected void isDisConnectNetWork() {

    }

    protected void isConnectNetWork() {

    }

    /**
     * Runs on the main thread because it adds and removes views. Only TYPE_NETWORK events act
     * here, and any state other than STATE_UNAVAILABLE is treated as connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBlack(ReceiverManagerEvent event) {
        if (event.getType() == ReceiverManagerEvent.TYPE_NETWORK) {
            if (TextUtil.isEquals(event.getState(), ReceiverManagerEvent.STATE_UNAVAILABLE)) {
                isDisConnectNetWork();
                addNoNetWorkView();
            } else {
                removeNoNetWorkView();
                isConnectNetWork();
            }
        }
    }

    /**
     * Creates the overlay only while none exists, so repeated offline events add it once. If the
     * decor view is not a FrameLayout, the overlay is created and kept but never shown.
     */
    private void addNoNetWorkView() {
        if (netWorkErrorView == null) {
            netWorkErrorView = new NetWorkErrorView(this);
            if (getWindow().getDecorView() instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
                frameLayout.addView(netWorkErrorView);
            }
        }
    }

    /**
     * Clearing the field lets the next offline event build a new overlay. When the decor view is
     * not a FrameLayout, nothing is removed and the field is kept.
     */
    private void removeNoNetWorkView() {
        if (getWindow().getDecorView() instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
            frameLayout.removeView(netWorkErrorView);
            netWorkErrorView = null;
        }
    }

    /**
     * Guarded because EventBus throws when the same subscriber is registered twice, for example
     * when a subclass calls this again.
     */
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected void initEvent() {

    }


    @Override
    public Context context() {
        return viewerDelegate.context();
    }

    @Override
    public void showToast(String text) {
        viewerDelegate.showToast(text);
    }


    @Override
    public void showToast(int resId) {
        viewerDelegate.showToast(resId);
    }

    /**
     * An empty string stands for a loading dialog with no message.
     */
    @Override
    public void showLoadingDialog() {
        viewerDelegate.showLoadingDialog("");
    }

    @Override
    public void showLoadingDialog(int text) {
        viewerDelegate.showLoadingDialog(text);
    }

    @Override
    public void cancelLoadingDialog() {
        viewerDelegate.cancelLoadingDialog();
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
    public void onLoadingDialogDismiss() {

    }

    /**
     * Replaces the window callback outright; events reach the activity only if the FnKeyCallback
     * wraps its earlier callback, which the Activity constructor does.
     */
    protected void setFnKeyCallback(FnKeyCallback callback) {
        final Window window = getWindow();
        window.setCallback(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any loading dialog and ends the EventBus registration made in initView, so no
        // network event reaches a destroyed activity.
        cancelLoadingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Resources getResources() {
        // Each call, including those made while inflating layouts, passes the base resources
        // through AdaptScreenUtils.adaptWidth with 1920.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1920);
    }

    /**
     * WindowCallbackWrapper forwards every Window.Callback method to the wrapped callback;
     * subclasses add dispatchFnKeyEvent, which nothing in this class calls.
     */
    public static abstract class FnKeyCallback extends WindowCallbackWrapper {

        /**
         * Captures whatever callback the window holds right now, so it must be built before
         * setFnKeyCallback replaces it.
         */
        public FnKeyCallback(Activity activity) {
            this(activity.getWindow().getCallback());
        }

        public FnKeyCallback(Window.Callback wrapped) {
            super(wrapped);
        }

        public abstract boolean dispatchFnKeyEvent(KeyEvent event);

    }
}
