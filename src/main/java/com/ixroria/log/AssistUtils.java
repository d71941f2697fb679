/*
 * Thin wrappers that join a function name and a suffix with an underscore, so "load" and "ok"
 * become "load_ok", and pass the result to the matching LogUtils level without echoing it to the
 * log window.
 */
package com.ixroria.log;

public class AssistUtils {

    private static final String POSTFIX = "_";

    public static void d(String TAG, String funName, String postFix) {
        LogUtils.d(TAG, funName + POSTFIX + postFix, false);
    }

    public static void e(String TAG, String funName, String postFix) {
        LogUtils.e(TAG, funName + POSTFIX + postFix, false);
    }

    public static void w(String TAG, String funName, String postFix) {
        LogUtils.w(TAG, funName + POSTFIX + postFix, false);
    }

    public static void i(String TAG, String funName, String postFix) {
        LogUtils.i(TAG, funName + POSTFIX + postFix, false);
    }
}
