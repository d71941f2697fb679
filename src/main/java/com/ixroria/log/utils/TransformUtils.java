/*
 * Parses decimal strings into numbers, logging the error and returning a caller-supplied default
 * when parsing fails.
 */
package com.ixroria.log.utils;

import com.ixroria.log.LogUtils;

public class TransformUtils {

    public static final String TAG = TransformUtils.class.getSimpleName();

    public static long parseLong(String val, long defaultValue) {
        try {
            // Null, empty or non-numeric text such as "12a" throws NumberFormatException and
            // yields defaultValue.
            return Long.parseLong(val);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
        return defaultValue;
    }

    public static int parseInt(String val, int defaultValue) {
        try {
            return Integer.parseInt(val);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
        return defaultValue;
    }
}
