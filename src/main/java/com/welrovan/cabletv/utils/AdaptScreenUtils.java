package com.welrovan.cabletv.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter;

/**
 * Screen adaptation to the 1920 px wide design: layouts sized in pt and sizes scaled in code.
 */
public final class AdaptScreenUtils {

    private AdaptScreenUtils() {
    }

    /**
     * Makes 1 pt of these resources one design px of a screen designWidth px wide.
     */
    public static Resources adaptWidth(Resources resources, int designWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.xdpi = metrics.widthPixels * 72f / designWidth;
        return resources;
    }

    /**
     * Design px (pt) to screen px.
     */
    public static int pt2Px(float pt) {
        return round(ScreenAdapter.scaleTxtSize(pt));
    }

    /**
     * The home screen's design px to screen px; the home is laid out on the same design.
     */
    public static int homePx(float px) {
        return pt2Px(px);
    }

    private static int round(float value) {
        return value < 0 ? -Math.round(-value) : Math.round(value);
    }
}
