// Stand-in for the RapidRouter library's utilities (com.wangjie.rapidrouter.core.utils).
package com.wangjie.rapidrouter.core.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
