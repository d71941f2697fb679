package com.welrovan.cabletv.utils;

import android.util.Log;

/**
 * Error log of loose values: a tag and message, or a throwable.
 */
public final class LogUtils {
    private static final String TAG = "CableTv";

    private LogUtils() {
    }

    /**
     * With two or more values the first is the tag; a throwable is logged with its stack.
     */
    public static void e(Object... contents) {
        String tag = TAG;
        int start = 0;
        if (contents.length > 1 && contents[0] instanceof String) {
            tag = (String) contents[0];
            start = 1;
        }
        StringBuilder message = new StringBuilder();
        for (int i = start; i < contents.length; i++) {
            Object content = contents[i];
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(content instanceof Throwable
                    ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        Log.e(tag, message.toString());
    }
}
