package com.welrovan.cable.update.update.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * The box's id sent with the update check: its ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
