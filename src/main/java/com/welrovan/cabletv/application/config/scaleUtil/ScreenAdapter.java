package com.welrovan.cabletv.application.config.scaleUtil;

import android.util.DisplayMetrics;

import com.welrovan.cabletv.utils.Utils;

/**
 * Scales sizes given in px of the 1920x1080 design screen to the real screen.
 */
public final class ScreenAdapter {
    public static final int DESIGN_WIDTH = 1920;
    public static final int DESIGN_HEIGHT = 1080;

    private static float sScaleX;
    private static float sScaleY;
    private static boolean sInitialized;

    private ScreenAdapter() {
    }

    /**
     * Reads the screen size; the scale methods call it themselves when nobody has yet.
     */
    public static void init() {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        sScaleX = metrics.widthPixels / (float) DESIGN_WIDTH;
        sScaleY = metrics.heightPixels / (float) DESIGN_HEIGHT;
        sInitialized = true;
    }

    public static int scaleX(int px) {
        return round(px * scaleFactorX());
    }

    public static int scaleY(int px) {
        return round(px * scaleFactorY());
    }

    public static float scaleTxtSize(float size) {
        return size * scaleFactorX();
    }

    static float scaleFactorX() {
        if (!sInitialized) {
            init();
        }
        return sScaleX;
    }

    static float scaleFactorY() {
        if (!sInitialized) {
            init();
        }
        return sScaleY;
    }

    /**
     * Rounds half away from zero, so a negative offset scales to the mirror of its positive one.
     */
    static int round(float value) {
        return value < 0 ? -Math.round(-value) : Math.round(value);
    }
}
