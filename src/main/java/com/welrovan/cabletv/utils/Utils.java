package com.welrovan.cabletv.utils;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.app.Application;

/**
 * Gives the running Application to code that has no context at hand.
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private Utils() {
    }

    /**
     * Nobody hands the Application in, so it is taken from the process's main thread.
     */
    public static Application getApp() {
        if (sApp == null) {
            sApp = ActivityThread.currentApplication();
        }
        return sApp;
    }
}
