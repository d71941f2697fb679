/*
 * Builds the log-upload URL from a fixed host and endpoint plus the device's hardware and software
 * versions and the app's package name and version, and caches it.
 */
package com.ixroria.log.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class UrlManager {

    private static final String HOST = "http://upload.example";

    private static final String INTRFACE_UPLOAD = "/nn_cms/nn_cms_view/tz_portal/n36_b.php?nns_func=test_device_upload_log";
    private static String URL;

    public static String getUploadUrl(Context mContext) {
        // The URL is built on the first call and cached in a static field, so later calls ignore
        // their context.
        if (TextUtils.isEmpty(URL)) {
            String version = "";
            try {
                // If the package is not found, the version stays an empty string.
                version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            URL = HOST + INTRFACE_UPLOAD + "&machine=" + PropertisUtils.getHardware() + "&sys_version=" + PropertisUtils.getSoftware() + "&app_name=" + mContext.getPackageName() + "&app_version=" + version;
        }
        return URL;
    }
}
