package com.welrovan.cabletv.home.utils;

import android.content.Context;
import android.content.Intent;

import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.constants.Constant;

/**
 * Tells the ad component that a full-screen overlay of the launcher is shown or closed.
 */
public class ADUtils {

    public static void sendShowAdBroadcast() {
        MyApplication.getApplication().sendBroadcast(new Intent(Constant.BroadCast.ACTION_SHOW_DIALOG));
    }

    public static void sendCloseAdBroadcast(Context context) {
        context.sendBroadcast(new Intent(Constant.BroadCast.ACTION_CLOSE_DIALOG));
    }
}
