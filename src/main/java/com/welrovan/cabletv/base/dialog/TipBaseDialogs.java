/*
 * Base for tip dialogs that close themselves after a delay. Subclasses supply the layout, which is
 * inflated and centred, and a runnable posted on it calls endOfCountdown when the time is up.
 * dismiss cancels that runnable so a manual close leaves nothing pending.
 */
package com.welrovan.cabletv.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.cabletv.base.BaseDialog;

/**
 * 一些提示公用弹窗dialog，到时自动消失
 */
public abstract class TipBaseDialogs extends BaseDialog {

    protected View mView;

    public TipBaseDialogs(Context context) {
        super(context);
    }

    /**
     * 获取弹窗布局ID
     */
    protected abstract int getLayoutId();

    /**
     * In milliseconds, 10000 meaning 10 s by default; it is read only in onCreate, so
     * setCountDownTime must be called before the first show.
     */
    private int mCountDownTime = 10000;

    Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            endOfCountdown();
        }
    };

    /**
     * 倒计时结束
     */
    protected void endOfCountdown() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(getContext()).inflate(getLayoutId(), rootView, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mView.setLayoutParams(params);
        setContentView(mView);
        // The timer is posted once, when the dialog is first created.
        mView.postDelayed(mCountDownRunnable, mCountDownTime);
    }

    @Override
    public void dismiss() {
        mView.removeCallbacks(mCountDownRunnable);
        super.dismiss();
    }

    /**
     * 设置多少毫秒后自动消失
     */
    public void setCountDownTime(int time) {
        this.mCountDownTime = time;
    }
}
