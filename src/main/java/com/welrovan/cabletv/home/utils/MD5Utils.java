/*
 * Builds lowercase hexadecimal MD5 digests of strings. getSignature hashes the id, the request id
 * and the timestamp followed by a fixed secret suffix, and getMd5ofTimeStamp hashes a timestamp's
 * decimal text; empty input yields an empty string.
 */
package com.welrovan.cabletv.home.utils;

import android.text.TextUtils;

import com.ixroria.log.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    private static final String TAG = "MD5Utils";

    private static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] md5 = md.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // Masking turns a signed byte into 0 to 255 and single digits are padded, so -1
                // gives "ff", 5 gives "05", and each digest is 32 characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getSignature(String id, String requestId, String time) {
        //节点ID + 请求id + 时间戳 + 固定md5秘钥 进行md5加密
        String sign = id + requestId + time + "YOUR_SIGNATURE_SECRET";
        return md5(sign);
    }

    public static String getMd5ofTimeStamp(Long timeStamp) {
        LogUtils.i(TAG, "Time is: " + timeStamp);
        return md5(String.valueOf(timeStamp));
    }
}
