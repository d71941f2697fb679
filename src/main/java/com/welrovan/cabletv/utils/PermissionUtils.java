package com.welrovan.cabletv.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Whether every one of the permissions is granted to the app.
     */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
