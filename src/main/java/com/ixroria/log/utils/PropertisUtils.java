/*
 * Reads device information and log-upload bookkeeping from vendor values and Android system
 * properties. System properties are reached by reflection on android.os.SystemProperties, and any
 * failure there is treated as an empty value. Version lookups try the vendor value first and then
 * fall back through system property keys. Three custom properties hold the upload flag and two
 * timestamps, which are stored as strings and parsed back into longs.
 */
package com.ixroria.log.utils;

import android.text.TextUtils;
import android.util.VendorUtils;

import com.ixroria.log.LogUtils;

import java.lang.reflect.Method;

public class PropertisUtils {

    private static final String TAG = PropertisUtils.class.getSimpleName();
    /**
     * Property keys for the upload switch, the last upload time and the last memory-log time.
     */
    private static final String GZGD_LOG_SHOULD_UPLOAD = "gzgd.log.upload.should";
    private static final String GZGD_LOG_LAST_UPLOAD = "gzgd.log.upload.Last";
    private static final String GZGD_LOG_MEMORY_LAST = "gzgd.log.memory.log.last";

    /**
     * 获取软件版本，优先通过VendorUtils获取，如果为空从系统属性获取
     *
     * @return 返回软件版本信息
     */
    public static String getSoftware() {
        // The first non-empty value wins: vendor value, then the TV OS release property, then the
        // software version property.
        String softWare = VendorUtils.Xget("GET_SWVERSION");
        if (!TextUtils.isEmpty(softWare)) return softWare;
        softWare = getProperities("ro.build.tvosversion.release", "");
        if (!TextUtils.isEmpty(softWare)) return softWare;
        return getProperities("ro.build.version.software", "");
    }

    /**
     * 获取硬件版本，优先通过VendorUtils获取，如果为空从系统属性获取
     *
     * @return 返回硬件版本信息
     */
    public static String getHardware() {
        String hardware = VendorUtils.Xget("GET_HWVERSION");
        if (!TextUtils.isEmpty(hardware)) return hardware;
        hardware = getProperities("ro.hardware.version", "");
        if (!TextUtils.isEmpty(hardware)) return hardware;
        return getProperities("ro.hardware", "");
    }

    /**
     * An unset property means upload is allowed. Otherwise only "true", in any letter case, allows
     * it, so "1" gives false.
     */
    public static boolean shouldUpload() {
        String should = getProperities(GZGD_LOG_SHOULD_UPLOAD, "");
        if (TextUtils.isEmpty(should)) {
            return true;
        } else {
            return Boolean.parseBoolean(should);
        }
    }

    /**
     * Returns 0 if the value is unset or not a decimal long; TransformUtils logs the parse error.
     */
    public static long getLastUploadTime() {
        String last = getProperities(GZGD_LOG_LAST_UPLOAD, "");
        if (TextUtils.isEmpty(last)) {
            return 0;
        } else {
            return TransformUtils.parseLong(last, 0);
        }
    }

    public static long getLastMemoryTime() {
        String last = getProperities(GZGD_LOG_MEMORY_LAST, "");
        if (TextUtils.isEmpty(last)) {
            return 0;
        } else {
            return TransformUtils.parseLong(last, 0);
        }
    }

    /**
     * The time is stored as given, so it must be a decimal long string for getLastUploadTime to
     * read it back.
     */
    public static void updateLastUploadTime(String time) {
        setProperties(GZGD_LOG_LAST_UPLOAD, time);
    }

    public static void updateLastMemoryTime(String time) {
        setProperties(GZGD_LOG_MEMORY_LAST, time);
    }

    /**
     * 获取Mac地址
     *
     * @return 返回Mac地址
     */
    public static String getMacAddress() {
        String mac = getSystemValues("GET_MAC");
        LogUtils.i(TAG, "Mac：" + mac);
        // A vendor result that is empty or the literal text "null" is replaced with a fixed
        // placeholder address.
        if (TextUtils.isEmpty(mac) || mac.equals("null")) {
            mac = "00:00:00:00:00:00";
        }
        return mac;
    }

    /**
     * 获取当前系统型号
     *
     * @return 返回型号
     */
    public static String getProductModel() {
        return getProperities("ro.product.model", "");
    }

    /**
     * 获取序列号，当前始终返回默认值
     *
     * @return 返回信息
     */
    public static String getSn() {
        String sn = "";
        LogUtils.i(TAG, "Sn：" + sn);
        if (TextUtils.isEmpty(sn)) {
            sn = "00000000000000000000";
        }
        return sn;
    }


    /**
     * 获取系统参数
     *
     * @param key          key
     * @param defaultValue 默认参数
     * @return 当前属性对应系统值
     */
    private static String getProperities(String key, String defaultValue) {
        String str;
        try {
            // The method is static, so the receiver passed to invoke is ignored. Any reflection
            // failure yields "", and the result is trimmed.
            str = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", new Class[]{String.class, String.class})
                    .invoke(new Object(), new Object[]{key, defaultValue});
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str.trim();
    }


    /**
     * 设置系统参数的方法
     *
     * @param key   key
     * @param value value
     * @return set system properties method
     */
    private static String setProperties(String key, String value) {
        // Errors are printed and null is returned; callers in this class ignore the result.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method set = c.getMethod("set", String.class, String.class);
            return (String) set.invoke(new Object(), key, value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取系统值
     *
     * @param key 查询的键
     * @return 系统值
     */
    private static String getSystemValues(String key) {
        // A null vendor value becomes ""; the result is trimmed.
        String strMacAddress = VendorUtils.Xget(key);
        if (strMacAddress == null) {
            strMacAddress = "";
        }
        return strMacAddress.trim();
    }
}
