package com.welrovan.cabletv.utils;

import android.os.Environment;

/**
 * External storage state.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * Whether the external storage is mounted, as Environment reports it.
     */
    public static boolean isSDCardEnableByEnvironment() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
