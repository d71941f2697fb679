/*
 * Finds a public method by name and parameter types on an object's runtime class and invokes it.
 * Every failure, whether a null input, no matching method or an exception during the call, is
 * printed or logged, and null is returned.
 */
package com.ixroria.log.utils;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */

public class ReflectionUtils {

    private static final String TAG = "Reflection";

    /**
     * getMethod matches only public methods, inherited ones included, with exactly these parameter
     * types.
     */
    public static Method getMethod(Object obj, String method, Class<?>[] argsType) {
        if ((obj == null) || (method == null) || (argsType == null)) {
            return null;
        }
        try {
            return obj.getClass().getMethod(method, argsType);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for null obj, method or args, when no public match exists, or when invoke
     * throws.
     */
    public static Object applyMethod(Object obj, String method, Class<?>[] argsType, Object[] args) {
        if ((obj == null) || (method == null) || (args == null)) {
            return null;
        }
        if (obj.getClass().isInstance(obj)) {
            Method target = getMethod(obj, method, argsType);
            if (target == null) {
                Log.e(TAG, "applyMethod,Can't Find method: " + method);
                return null;
            }
            Object res = null;
            try {
                // A void method also yields null, so callers cannot tell a null result from a
                // failure.
                res = target.invoke(obj, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return res;
        } else {
            Log.e(TAG, obj + "is't " + method + "'s instance");
            return null;
        }
    }
}
