package com.welrovan.cabletv.application.config.scaleUtil;

/**
 * The Kotlin screens' name for {@link ScreenAdapter}: the same 1920x1080 design scaler.
 */
public final class Axis {
    private Axis() {
    }

    public static int scaleX(int px) {
        return ScreenAdapter.scaleX(px);
    }

    public static int scaleY(int px) {
        return ScreenAdapter.scaleY(px);
    }
}
