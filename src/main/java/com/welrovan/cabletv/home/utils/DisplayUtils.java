/*
 * Size helpers for layout. getPartPx takes a fraction of a pixel size above a floor, and
 * getBgParams uses it to set negative margins that stretch a RelativeLayout view past its parent
 * by fractions of the given screen size. The dp and sp converters scale by the context's display
 * metrics, adding 0.5 before truncation to round to the nearest whole pixel.
 */
package com.welrovan.cabletv.home.utils;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;

public class DisplayUtils {

    private static final String TAG = "DisplayUtils";

    /**
     * A negative default becomes 0; sizes at or below that floor return it, and larger ones return
     * px / part with integer division, e.g. (1920, 5, 0) gives 384.
     */
    public static int getPartPx(int px, int part, int defaultPx) {
        LogUtils.i(TAG, "getPartPx ；px = " + px + " ,part = " + part
                + " defaultPx = " + defaultPx);
        int defPx = defaultPx;
        if (defaultPx <= 0) {
            defPx = 0;
        }
        if (px <= defPx) {
            return defPx;
        }
        return px / part;
    }

    public static RelativeLayout.LayoutParams getBgParams(RelativeLayout.LayoutParams lp, int sWidth,
            int sHeight) {
        if (sWidth > sHeight) {
            LogUtils.i(TAG, "getBgParams ; width > height");
            // For a 1920 by 1080 screen the margins are -384 left, -216 top, -96 right and -72
            // bottom.
            lp.setMargins(-getPartPx(sWidth, 5, 0), -getPartPx(sHeight, 5, 0),
                    -getPartPx(sWidth, 20, 0), -getPartPx(sHeight, 15, 0));
        } else {
            LogUtils.i(TAG, "getBgParams ; width <= height");
            lp.setMargins(-getPartPx(sWidth, 5, 0), -getPartPx(sHeight, 5, 0),
                    -getPartPx(sWidth, 20, 0), -getPartPx(sHeight, 15, 0));
        }
        return lp;
    }

    public static int dip2px(Context context, float dpValue) {
        if (context == null) {
            // A null context returns the dp value unchanged, as if the density were 1.
            return (int) dpValue;
        }
        LogUtils.i(TAG, "dip2px ; dpValue = " + dpValue);
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int getScreenWidthPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
