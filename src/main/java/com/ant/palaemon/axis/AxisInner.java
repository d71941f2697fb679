package com.ant.palaemon.axis;

import com.ant.gonzalez.GonScreenAdapter;

/**
 * Design px (1920x1080 screen) to screen px for palaemon's own spacings.
 */
public class AxisInner {

    private AxisInner() {
    }

    /** Spacings along a horizontal row scale with the screen width. */
    public static int scale(int designPx) {
        return scaleX(designPx);
    }

    public static int scaleX(int designPx) {
        return GonScreenAdapter.getInstance().scaleX(designPx);
    }

    public static int scaleY(int designPx) {
        return GonScreenAdapter.getInstance().scaleY(designPx);
    }
}
