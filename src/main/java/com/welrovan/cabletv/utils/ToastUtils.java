/*
 * Shows short toasts from any thread by handing each one to HandlerUtil.runOnUiThread with the
 * Application from Utils.getApp.
 */
package com.welrovan.cabletv.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts from any thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        HandlerUtil.runOnUiThread(() -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * The resource is resolved to text first.
     */
    public static void showShort(@StringRes int resId) {
        showShort(Utils.getApp().getText(resId));
    }
}
