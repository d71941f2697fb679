package com.welrovan.cabletv.mode;

import android.os.Build;
import android.text.TextUtils;

import com.welrovan.cabletv.mode.utils.DBIdUtils;
import com.welrovan.cabletv.utils.AppUtils;
import com.welrovan.cabletv.utils.Utils;

/**
 * The box and this app as the servers see them: MAC address (wired, else Wi-Fi), device name and
 * app info.
 */
public class ProviderApplicationInfo {
    private static final ProviderApplicationInfo INSTANCE = new ProviderApplicationInfo();

    private String mac;

    private ProviderApplicationInfo() {
    }

    public static ProviderApplicationInfo getInstance() {
        return INSTANCE;
    }

    public synchronized String getMac() {
        if (TextUtils.isEmpty(mac)) {
            mac = DBIdUtils.getMac(Utils.getApp());
            if (TextUtils.isEmpty(mac)) {
                mac = DBIdUtils.getWifiMac(Utils.getApp());
            }
        }
        return mac == null ? "" : mac;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public AppUtils.AppInfo getAppInfo() {
        return AppUtils.getAppInfo();
    }
}
