package com.welrovan.cabletv.application.config.scaleUtil;

import com.ant.gonzalez.GonScreenAdapter;

/**
 * Scales sizes given in px of the 1920x1080 design screen to the real screen: the app's name for
 * the Gon views' scaler, so code and Gon layouts scale alike.
 */
public final class ScreenAdapter {
    public static final int DESIGN_WIDTH = 1920;

    private ScreenAdapter() {
    }

    /**
     * Nothing to read ahead: the scaler follows the screen on each call.
     */
    public static void init() {
    }

    public static int scaleX(int px) {
        return GonScreenAdapter.getInstance().scaleX(px);
    }

    public static int scaleY(int px) {
        return GonScreenAdapter.getInstance().scaleY(px);
    }

    /**
     * A text size (or any fractional size) scaled like widths, not rounded.
     */
    public static float scaleTxtSize(float size) {
        return size * GonScreenAdapter.getInstance().scaleX(DESIGN_WIDTH) / DESIGN_WIDTH;
    }
}
