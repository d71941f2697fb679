/*
 * Shows a modal dialog for a channel subscription result. At construction it picks between a
 * success layout group and a conflict layout group from an int type code. The constructor stores
 * the old subscription, inflates the layout and runs initView, so the type and the old bean must
 * be known before any view exists. Callers then attach click handlers to the confirm and cancel
 * text views, may overwrite the message with setContent, and may call startDelayDisMiss to close
 * the dialog on a timer. onDetachedFromWindow cancels that timer if it is still running.
 */
package com.ant.standard.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.standard.live.R;
import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.utils.ResUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DialogLiveWithButton extends Dialog implements View.OnFocusChangeListener {
    private ASTextView tvConfirm;
    private ASTextView tvCancel;
    private ASTextView tvConflictContent;
    private LocalChannelSubScribeBean mOldSubscribeBean;
    private final int mDialogType;
    private Disposable delayDisMissDisposable;

    public DialogLiveWithButton(Context context, LocalChannelSubScribeBean oldSubscribeBean, int dialogType) {
        super(context, R.style.DialogBase);
        // A null argument leaves mOldSubscribeBean null. That only works when the type is not
        // SUBSCRIBE_CONFLICT, because setConflictContent reads the bean without a null check.
        if (oldSubscribeBean!=null){
            mOldSubscribeBean = oldSubscribeBean;
        }
        mDialogType = dialogType;
        setContentView(R.layout.dialog_channel_subscribe_layout);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        tvConflictContent = findViewById(R.id.tv_subscribe_conflict_content);
         tvConfirm = findViewById(R.id.tv_dialog_subscribe_confirm);
         tvCancel = findViewById(R.id.tv_dialog_subscribe_cancel);
        Group successGroup = findViewById(R.id.subscribe_success_group);
        Group conflictGroup = findViewById(R.id.subscribe_conflict_group);
        // Adds the screen-scaled equivalent of 20 vertical units between text lines and keeps the
        // spacing multiplier at 1.
        tvConflictContent.setLineSpacing(GonScreenAdapter.getInstance().scaleY(20), 1);
        tvConfirm.setOnFocusChangeListener(this);
        tvCancel.setOnFocusChangeListener(this);
        // A type other than the three checked here leaves both groups at their layout defaults.
        if (mDialogType == CommonConstant.Subscribe.SUBSCRIBE_SUCCESS) {
            successGroup.setVisibility(View.VISIBLE);
            conflictGroup.setVisibility(View.GONE);
        } else if (mDialogType == CommonConstant.Subscribe.SUBSCRIBE_CONFLICT) {
            setConflictContent();
            successGroup.setVisibility(View.GONE);
            conflictGroup.setVisibility(View.VISIBLE);
        } else if (mDialogType == CommonConstant.Subscribe.CHANGKAN_NO_DATA) {
            successGroup.setVisibility(View.GONE);
            conflictGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置冲突提示：
     * 冲突说明\n
     * 旧预约的频道名-频道号\r
     * 节目名称\n
     * 是否替换
     */
    private void setConflictContent() {
        // Requires a non-null mOldSubscribeBean. For example, channel name News, number 12 and
        // program Noon Report give the middle lines News-12 and Noon Report.
        String content = ResUtil.getString(R.string.user_subscribe_conflict)
                + "\n"
                + mOldSubscribeBean.getChannelName()
                + "-" + mOldSubscribeBean.getChannelNum()
                + "\r"
                + mOldSubscribeBean.getEpgName()
                + "\n"
                + ResUtil.getString(R.string.replace_or_not);
        tvConflictContent.setText(content);
    }

    /**
     * 设置提示文本
     *
     * @param content 提示文本
     */
    public void setContent(String content) {
        tvConflictContent.setText(content);
    }

    public void setOnSubscribeListener(View.OnClickListener onClickListener) {
        tvConfirm.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused button grows to 110% on both axes and shrinks back to 100% when it loses
        // focus; translationZ is 1 in both cases.
        ViewCompat.animate(v).scaleX(hasFocus ? 1.1f : 1f).scaleY(hasFocus ? 1.1f : 1f).translationZ(1f).start();
    }

    public void startDelayDisMiss() {
        // Emits tick 0 at once and tick 1 one second later, then completes, and completion calls
        // dismiss, so the dialog closes about one second after this call. The subscription's
        // Disposable is stored so that detaching the window can cancel it.
        Observable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> delayDisMissDisposable = disposable)
                .doOnComplete(this::dismiss)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a timed dismiss that is still pending so it does not run after the window has
        // detached.
        if (delayDisMissDisposable != null && !delayDisMissDisposable.isDisposed()) {
            delayDisMissDisposable.dispose();
        }
    }
}
