/*
 * Modal tip for a playback error code: the constructor stores the code, inflates the layout and
 * lets setTipContent pick the image margin, message and button visibility from it. Only code 2
 * shows the single button and focuses it; clicking calls the listener and dismisses. Up and down
 * keys dismiss and call the listener's keyUp or keyDown, and any other key dismisses and is
 * consumed unless the code is 2, where it passes on so the button can receive it.
 */
package com.welrovan.cabletv.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;

public class DialogLiveTips extends Dialog {
    /**
     * Fixed at construction; decides both the text shown and whether ordinary keys close the
     * dialog.
     */
    private final int mErrorCode;

    private GonImageView ivTips;
    private GonTextView tvTips;
    private GonTextView tvSingleClick;

    /**
     * May be null; every call site checks it, so without a listener the button does nothing while
     * keys still dismiss.
     */
    public OnClickSingleButtonListener onClickSingleButtonListener;

    public interface OnClickSingleButtonListener {
        void onClick();
        void keyUp();
        void keyDown();
    }

    public DialogLiveTips(Context context, int errorCode) {
        super(context, R.style.DialogBase);
        mErrorCode = errorCode;
        setContentView(R.layout.dialog_live_remind_layout);
        setCancelable(true);
        initView();
    }

    private void initView() {
        ivTips = findViewById(R.id.iv_dialog_live_error_tips);
        tvTips = findViewById(R.id.tv_dialog_live_error_tips_content);
        tvSingleClick = findViewById(R.id.tv_dialog_live_error_tips_single_click);
        setTipContent();
        // dismiss sits inside the null check, so with no listener a click leaves the dialog open.
        tvSingleClick.setOnClickListener(v -> {
            if (onClickSingleButtonListener != null) {
                onClickSingleButtonListener.onClick();
                dismiss();
            }
        });
    }

    public void setOnClickSingleButtonListener(OnClickSingleButtonListener onClickSingleButtonListener) {
        this.onClickSingleButtonListener = onClickSingleButtonListener;
    }

    private void setTipContent() {
        // Default top margin for the image, scaled to screen height; case 2 replaces it with the
        // smaller 100.
        ivTips.setGonMarginTop(GonScreenAdapter.getInstance().scaleY(129));
        switch (mErrorCode) {
            case 4024:
                // Message on the first line, then the reminder label and the raw number in
                // full-width parentheses, e.g. code 4024 gives the play_error text over "（label
                // 4024）".
                tvTips.setText(String.format("%s\n（%s %s）", ResUtil.getString(R.string.play_error),
                        ResUtil.getString(R.string.remind_code), mErrorCode));
                break;
            case 4001:
                tvTips.setText(String.format("%s\n（%s %s）", ResUtil.getString(R.string.live_connect_exception),
                        ResUtil.getString(R.string.remind_code), mErrorCode));
                break;
            case 1001:
                tvTips.setText(String.format("%s\n（%s %s）", ResUtil.getString(R.string.signal_interrupt),
                        ResUtil.getString(R.string.remind_code), mErrorCode));
                break;
            // The only branch that omits the number from the text and the only one that shows and
            // focuses the button.
            case 2:
                ivTips.setGonMarginTop(GonScreenAdapter.getInstance().scaleY(100));
                tvTips.setText(R.string.get_play_url_failed_retry);
                tvSingleClick.setVisibility(View.VISIBLE);
                tvSingleClick.requestFocus();
                break;
            case 8:
                tvTips.setText(String.format("%s\n（%s %s）", ResUtil.getString(R.string.time_setting_out_of_date),
                        ResUtil.getString(R.string.remind_code), mErrorCode));
                break;
            case 4053:
                tvTips.setText(String.format("%s\n（%s %s）", ResUtil.getString(R.string.program_play_error1),
                        ResUtil.getString(R.string.remind_code), mErrorCode));
                break;
            // Three codes share one message; each still shows its own number.
            case -88015:
            case 500:
            case 4051:
                tvTips.setText(String.format("%s\n（%s %s）", ResUtil.getString(R.string.program_play_error2),
                        ResUtil.getString(R.string.remind_code), mErrorCode));
                break;
            // Any unlisted code reuses the 1001 message but displays its own value.
            default:
                tvTips.setText(String.format("%s\n（%s %s）", ResUtil.getString(R.string.signal_interrupt),
                        ResUtil.getString(R.string.remind_code), mErrorCode));
                break;
        }
    }

    /**
     * The isShowing guards make repeated show or hide calls harmless.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing())
            dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Up and down dismiss first, then notify, and the event still goes on to super.
        if (KeyCodeHelper.isUp(event.getKeyCode())) {
            dismiss();
            if (onClickSingleButtonListener != null) {
                onClickSingleButtonListener.keyUp();
            }
        } else if (KeyCodeHelper.isDown(event.getKeyCode())) {
            dismiss();
            if (onClickSingleButtonListener != null) {
                onClickSingleButtonListener.keyDown();
            }
        } else {
            // For code 2 the key falls through to super so confirm can click the focused button;
            // otherwise it dismisses and consumes the key.
            if (isShowing() && mErrorCode != 2) {
                dismiss();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
