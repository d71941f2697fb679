/*
 * Shows the same subscription prompt as a view embedded in a layout rather than as a dialog, and
 * switches its content, focus and auto-hide each time setDialogType is called. For the success
 * type it shows the success group, focuses the image and hides the whole view after two seconds.
 * For the conflict type it cancels that timer, writes the old subscription's details and focuses
 * the confirm button. Call setOldSubscribeBean before setDialogType, because the conflict text is
 * built only during the type switch. The pending hide is a Runnable posted on this view and
 * removed when the view detaches.
 */
package com.ant.standard.live.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.view.GonImageView;
import com.ant.standard.live.R;
import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.ViewUtil;

public class SubscribeInfoView extends GonConstraintLayout implements View.OnFocusChangeListener {
    private ASTextView tvConfirm;
    private ASTextView tvCancel;
    private ASTextView tvConflictContent;
    private GonImageView ivImage;
    private Group successGroup;
    private Group conflictGroup;
    /**
     * Starts at 0, and only setDialogType applies a type, so until it is called both groups keep
     * their layout defaults.
     */
    private int mDialogType = 0;
    private LocalChannelSubScribeBean mOldSubscribeBean;
    /**
     * Delay in milliseconds before the success state hides the view.
     */
    private static final int NO_OPERATE_HIDE_MENU_TIME = 2000;

    public SubscribeInfoView(Context context) {
        this(context, null);
    }

    public SubscribeInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LocalChannelSubScribeBean getOldSubscribeBean() {
        return mOldSubscribeBean;
    }

    public void setOldSubscribeBean(LocalChannelSubScribeBean oldSubscribeBean) {
        // Null is ignored, so any previously stored bean stays in use.
        if (oldSubscribeBean != null) {
            mOldSubscribeBean = oldSubscribeBean;
        }
    }

    public int getDialogType() {
        return mDialogType;
    }

    public void setDialogType(int dialogType) {
        mDialogType = dialogType;
        setShowAndHide(mDialogType);
    }

    private void initView() {
        // With attachToRoot set to true, the layout's views are placed inside this
        // ConstraintLayout, which the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.subscribe_info_view_layout, this, true);
        tvConflictContent = findViewById(R.id.tv_subscribe_conflict_content);
        tvConfirm = findViewById(R.id.tv_dialog_subscribe_confirm);
        tvCancel = findViewById(R.id.tv_dialog_subscribe_cancel);
        successGroup = findViewById(R.id.subscribe_success_group);
        conflictGroup = findViewById(R.id.subscribe_conflict_group);
        tvConflictContent.setLineSpacing(GonScreenAdapter.getInstance().scaleY(20), 1);
        tvConfirm.setOnFocusChangeListener(this);
        tvCancel.setOnFocusChangeListener(this);
        ivImage = findViewById(R.id.iv_subscribe);
        // Right moves focus from confirm to cancel and left moves it back. Up and down point each
        // button at itself, so D-pad presses in those directions keep focus on the current button.
        tvConfirm.setNextFocusRightId(R.id.tv_dialog_subscribe_cancel);
        tvConfirm.setNextFocusUpId(R.id.tv_dialog_subscribe_confirm);
        tvConfirm.setNextFocusDownId(R.id.tv_dialog_subscribe_confirm);
        tvCancel.setNextFocusLeftId(R.id.tv_dialog_subscribe_confirm);
        tvCancel.setNextFocusUpId(R.id.tv_dialog_subscribe_cancel);
        tvCancel.setNextFocusDownId(R.id.tv_dialog_subscribe_cancel);
    }

    private void setShowAndHide(int dialogType) {
        if (dialogType == CommonConstant.Subscribe.SUBSCRIBE_SUCCESS) {
            successGroup.setVisibility(View.VISIBLE);
            conflictGroup.setVisibility(View.GONE);
            // The image is made focusable only here so it can hold focus while the success state
            // shows. The conflict branch turns this off so focus stays on the buttons.
            ivImage.setFocusable(true);
            ViewUtil.requestFocus(ivImage);
            startDelayDisMiss();
        } else if (dialogType == CommonConstant.Subscribe.SUBSCRIBE_CONFLICT) {
            ivImage.setFocusable(false);
            // Stops a hide scheduled by an earlier success state; without this, the conflict
            // prompt would disappear about two seconds after that earlier call.
            removeDelayHideMenuRunnable();
            setConflictContent();
            successGroup.setVisibility(View.GONE);
            conflictGroup.setVisibility(View.VISIBLE);
            ViewUtil.requestFocus(tvConfirm);
        } else if (dialogType == CommonConstant.Subscribe.CHANGKAN_NO_DATA) {
            removeDelayHideMenuRunnable();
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
        // With no old bean stored, the text view keeps whatever it showed before.
        if (mOldSubscribeBean != null) {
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
    }

    /**
     * 设置提示文本
     *
     * @param content 提示文本
     */
    public void setContent(String content) {
        tvConflictContent.setText(content);
    }

    public void setOnSubscribeListener(OnClickListener onClickListener) {
        tvConfirm.setOnClickListener(onClickListener);
    }

    public void setCancelListener(OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewCompat.animate(v).scaleX(hasFocus ? 1.1f : 1f).scaleY(hasFocus ? 1.1f : 1f).translationZ(1f).start();
    }

    public void startDelayDisMiss() {
        // Removing the runnable first means repeated calls restart the two-second countdown
        // instead of queueing several hides.
        removeCallbacks(delayHideMenuRunnable);
        postDelayed(delayHideMenuRunnable, NO_OPERATE_HIDE_MENU_TIME);
    }

    public void removeDelayHideMenuRunnable() {
        removeCallbacks(delayHideMenuRunnable);
    }

    /**
     * Only sets visibility to GONE; the view stays attached and its owner can show it again.
     */
    Runnable delayHideMenuRunnable = () -> setVisibility(View.GONE);

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending hide so it does not fire after the view leaves the window.
        removeDelayHideMenuRunnable();
    }


}
