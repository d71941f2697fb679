package com.welrovan.cable.update.update.util;

import android.util.Log;

/**
 * The update module's log: info lines only when the builder turned the log on (setShowLog),
 * errors always.
 */
public class LogUtil {
    private static final String TAG = "CableUpdate";
    private static boolean debug;

    public static void setDebug(Boolean debug) {
        LogUtil.debug = debug;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
