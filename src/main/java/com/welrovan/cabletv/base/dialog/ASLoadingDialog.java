/*
 * Shows a LoadingView animation inside a dialog whose layout is built on the first show.
 * showLoading and dismissLoading pair showing and dismissing with starting and stopping the
 * animation, and both swallow exceptions so callers never see a failure.
 */
package com.welrovan.cabletv.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.view.LoadingView;

public class ASLoadingDialog extends Dialog {
    private static final String TAG = ASLoadingDialog.class.getSimpleName();

    private LoadingView loadingView;

    public ASLoadingDialog(Context context) {
        super(context);
        init(context);
    }

    public ASLoadingDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected ASLoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Passing the flag as both value and mask changes only that bit of the window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading);
        // This field stays null until the first show triggers onCreate.
        loadingView = (LoadingView) findViewById(R.id.layout_loading_view);
    }

    public void showLoading() {
        try {
            // Show must come first, because it runs the onCreate that assigns loadingView.
            show();
            loadingView.startAnim();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissLoading() {
        try {
            // The animation is stopped before the dismiss; if the dialog was never shown, the null
            // loadingView throws and the error is only logged.
            loadingView.cancel();
            if (isShowing()) {
                dismiss();

            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }
}
