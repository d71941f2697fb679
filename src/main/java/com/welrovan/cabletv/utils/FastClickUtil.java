package com.welrovan.cabletv.utils;

import android.os.SystemClock;

/**
 * Guards against repeated clicks.
 */
public final class FastClickUtil {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long sLastClickTime = -MIN_CLICK_INTERVAL;

    private FastClickUtil() {
    }

    /**
     * True when less than a second has passed since the last click let through.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
