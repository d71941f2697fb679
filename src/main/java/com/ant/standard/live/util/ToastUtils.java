/*
 * Shows short toasts through the application context from Utils.getApp(), with one variant that
 * drops repeats.
 */
package com.ant.standard.live.util;

import android.widget.Toast;

import com.welrovan.cabletv.utils.Utils;

public class ToastUtils {

    private static long lastShowToastTime;

    public static void show(int resid) {
        Toast.makeText(Utils.getApp(), resid, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showInterval(int resid) {
        // lastShowToastTime starts at 0, so the first call always shows, and later calls within
        // 2000 ms of the last toast are dropped.
        if (System.currentTimeMillis() - lastShowToastTime >= 2000) {
            show(resid);
            lastShowToastTime = System.currentTimeMillis();
        }
    }


}
