package com.welrovan.cabletv.utils;

/**
 * String checks.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Two nulls are equal; null never equals a string.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Whether the text holds at least one Chinese (CJK unified) character.
     */
    public static boolean isContainChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fa5') {
                return true;
            }
        }
        return false;
    }
}
