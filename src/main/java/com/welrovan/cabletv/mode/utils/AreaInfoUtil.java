/*
 * Signs an XRequest in place and returns it. It stamps format, codes, version, timestamp and
 * serial headers, copies all headers into a key-sorted map, and adds each pair as a request
 * parameter. It then MD5-hashes the key, the sorted pairs, the client string and the key again.
 * The uppercase digest is attached as both a "sign" header and a "sign" parameter.
 */
package com.welrovan.cabletv.mode.utils;

import android.util.Log;

import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.utils.MD5Util;
import com.welrovan.cabletv.utils.TimeUtils;
import com.wangjiegulu.dal.request.core.request.XRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 地区信息帮助类
 */

public class AreaInfoUtil {
    public static XRequest sign(XRequest xRequest, String client) {
        String key;
        // The signing key follows ModelManager's debug flag, so debug and release builds produce
        // different signatures for the same request.
        if (ModelManager.getInstance().isHttpIsDebug()) {
            key = "SIGN_KEY_DEBUG_PLACEHOLDER";
        } else {
            key = "SIGN_KEY_RELEASE_PLACEHOLDER";
        }

        String spCode = "SP_CODE_PLACEHOLDER";
        String version = "3.0";
        String timestamp = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getLoginFormat());
        String serialPrefix = "163" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getLoginFormat2());
        // v lies in [1.0, 10.0), so i1 is a seven-digit number from 1000000 to 9999999; for
        // example v = 2.5 gives 2500000.
        double v = (Math.random() * (9.0)) + (1.0);
        int i1 = (int) (v * (1000000));
        String serial = serialPrefix + i1;

        // Sorting by String.compareTo makes the signed string independent of header insertion
        // order, and upper-case keys sort before lower-case ones.
        Map<String, String> xmap = new TreeMap<>((lhs, rhs) -> lhs.compareTo(rhs));
        xRequest.addHeader("format", "json").addHeader("sp_code", spCode).addHeader("app_code", "APP_CODE_PLACEHOLDER")
                .addHeader("version", version).addHeader("timestamp", timestamp).addHeader("serial", serial);

        Map<String, String> header = xRequest.getHeaders();
        if (header != null) {
            Iterator<Map.Entry<String, String>> iterator = header.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key1 = next.getKey();
                xmap.put(key1, next.getValue());
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append(key);
        for (Map.Entry<String, String> entry : xmap.entrySet()) {
            String k = entry.getKey();
            String v1 = entry.getValue();
            builder.append(k).append(v1);
            xRequest.addParameter(k, v1);
        }
        builder.append(client).append(key);
        String md5 = MD5Util.md5(builder.toString());
        Log.i("xxxx", "loginInteractor:sign=" + md5.toUpperCase());
        xRequest.addHeader("sign", md5.toUpperCase());
        xRequest.addParameter("sign", md5.toUpperCase());
        return xRequest;
    }
}
