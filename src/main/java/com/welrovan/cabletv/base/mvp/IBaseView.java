package com.welrovan.cabletv.base.mvp;

import android.content.Context;

/**
 * Operations a presenter may call on its view: context, toasts, loading dialog and root
 * visibility.
 */
public interface IBaseView {
    Context context();

    void showToast(String text);

    void showToast(int text);

    void showLoadingDialog();

    void showLoadingDialog(int text);

    void cancelLoadingDialog();

    void showRootView();

    void hideRootView();

}
