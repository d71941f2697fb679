/*
 * Supplies the project's loading dialog and toasts to the shared viewer delegate. The loading
 * dialog is created lazily from the held context and reused afterwards. Creating and showing it
 * are moved onto the UI thread when called from another thread. Destroying the viewer dismisses
 * it.
 */
package com.welrovan.cabletv.base;

import android.app.Dialog;
import android.content.Context;

import com.ant.mvparchitecture.viewer.ViewerDelegateDefault;
import com.welrovan.cabletv.base.dialog.ASLoadingDialog;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.ToastUtils;

public class BaseViewerDelegate extends ViewerDelegateDefault {

    public BaseViewerDelegate() {
    }

    public BaseViewerDelegate(Context context) {
        super(context);
    }

    @Override
    public void showLoadingDialog(String LoadingText) {
        showLoadingMessageDialog(LoadingText);
    }

    @Override
    public void showLoadingDialog(int resId) {
        String msg = ResUtil.getString(resId);
        showLoadingMessageDialog(msg);
    }

    public void showLoadingMessageDialog(String LoadingText) {
        // Returns without effect when no context is held or its referent is gone, so calls
        // arriving after the host is released do nothing.
        if (mContextRef == null || mContextRef.get() == null) return;

        // A first call off the main thread reposts the whole method, so the dialog is always
        // constructed on the UI thread, where the re-entry passes this check.
        if (loadingDialog == null && !HandlerUtil.isMainThread()) {
            final String text = LoadingText;
            HandlerUtil.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showLoadingMessageDialog(text);
                }
            });
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new ASLoadingDialog(mContextRef.get(), R.style.FullDialog);
        }

        // Once the dialog exists, only the show step is routed to the UI thread.
        if (HandlerUtil.isMainThread()) {
            loadingDialog.showLoading();
        } else {
            HandlerUtil.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    loadingDialog.showLoading();
                }
            });
        }

    }

    @Override
    public void onViewerDestroy() {
        super.onViewerDestroy();
        cancelLoadingDialog();
    }

    private ASLoadingDialog loadingDialog;

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * Null until the first successful showLoadingMessageDialog.
     */
    public Dialog getLoadingDialog() {
        return loadingDialog;
    }


    @Override
    public void showToast(String toastText) {
        ToastUtils.showShort(toastText);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }
}
