/*
 * Viewer delegate that BaseLiveActivity forwards its view calls to. It also listens for dialog
 * dismissal and relays it to an optional OnBaseViewerDelegateListener. Toast calls are logged and
 * then checked with checkViewer, and the loading-dialog methods have empty bodies.
 */
package com.welrovan.cabletv.base.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.ant.mvparchitecture.viewer.ViewerDelegateDefault;
import com.welrovan.cabletv.utils.ResUtil;

public class BaseLiveViewerDelegate extends ViewerDelegateDefault implements DialogInterface.OnDismissListener {
    private OnBaseViewerDelegateListener onBaseViewerDelegateListener;

    public BaseLiveViewerDelegate(Context context) {
        super(context);
    }

    public void setOnBaseViewerDelegateListener(OnBaseViewerDelegateListener onBaseViewerDelegateListener) {
        this.onBaseViewerDelegateListener = onBaseViewerDelegateListener;
    }

    @Override
    public void showToast(String text) {
        Log.d("zxh", "showToast:" + text);
        // checkViewer comes from ViewerDelegateDefault; when it fails, the method returns right
        // after the log line.
        if (!checkViewer()) {
            return;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is optional; with none set, a dismissal is ignored.
        if (onBaseViewerDelegateListener != null) {
            onBaseViewerDelegateListener.onLoadingDialogDismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        // Resolves the id to text first, so both overloads share the string path and its log line.
        showToast(ResUtil.getString(resId));
    }


    @Override
    public void showLoadingDialog(int text) {

    }

    @Override
    public void showLoadingDialog(String text) {
    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Implemented by BaseLiveActivity to learn when a loading dialog has been dismissed.
     */
    public interface OnBaseViewerDelegateListener {
        void onLoadingDialogDismiss();
    }

}
