/*
 * Reads and writes Android system properties by looking up the hidden android.os.SystemProperties
 * class through reflection on every call, since that class is not in the public SDK. Any failure
 * in the lookup or the call is printed and swallowed, so a read yields an empty string and a write
 * does nothing.
 */
package com.welrovan.cabletv.home.utils;

import com.ixroria.log.LogUtils;

import java.lang.reflect.Method;

public class PropertisUtils {

    private static final String TAG = "PropertisUtils";

    /**
     * Keys passed to the two methods below. By Android convention, names under persist. keep their
     * value across reboots, while sys. names are cleared.
     */
    public static final String PROPER_DATA_DEBUG = "sys.launcher.debug.data";
    public static final String PROPER_LAYOUT_DEBUG = "sys.launcher.debug.layout";
    public static final String PROPER_WEBVIEW_URL = "sys.webview.url";
    public static final String PROPER_BOOT_LAUNCHER = "sys.launcher.boot.notfirst";
    static final String PROPER_LOG_PRINT_JSON = "sys.launcher.log.printjson";
    public static final String PROPER_ROLE = "persist.launcher.role";
    public static final String PROPER_VOD_ID = "PROPER_VOD_ID";

    static final String SESSIONID = "sessionid";
    static final String PROPER_TEST_MULTI_ROLE = "persist.launcher.multirole";
    static final String EPG_ADDRESS = "epg_address";

    static final String PROPER_GZ_STOP = "sys.gz.stop.exit";
    static final String PROPER_SYS_POWER_OFF = "sys.power.off";


    /**
     * 获取属性
     */
    public static String getProperities(String key, String def) {
        String result = "";
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // get is static, so the object passed to invoke as the receiver is ignored.
            result = (String) get.invoke(new Object(), key, def);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any exception result is still "", so the caller gets an empty string rather than
        // def. Whitespace around a real value is stripped.
        return result.trim();
    }


    public static void setProperties(String key, String value) {
        try {
            Method set = Class.forName("android.os.SystemProperties").getMethod("set", String.class, String.class);
            String ret = (String) set.invoke(new Object(), key, value);
            LogUtils.i(TAG, "setProp : " + key + " ; " + value + " ; " + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
