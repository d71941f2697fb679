/*
 * Stand-in for com.ant.gonzalez.GonScreenAdapter (screen-adaptation library, not served anywhere):
 * scales design px of a 1920x1080 screen to the px of the real screen.
 */
package com.ant.gonzalez;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class GonScreenAdapter {

    private static final int DESIGN_WIDTH = 1920;
    private static final int DESIGN_HEIGHT = 1080;

    private static final GonScreenAdapter INSTANCE = new GonScreenAdapter();

    public static GonScreenAdapter getInstance() {
        return INSTANCE;
    }

    /** Horizontal design px to screen px. */
    public int scaleX(int designPx) {
        return scale(designPx, metrics().widthPixels, DESIGN_WIDTH);
    }

    /** Vertical design px to screen px. */
    public int scaleY(int designPx) {
        return scale(designPx, metrics().heightPixels, DESIGN_HEIGHT);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Rounds half away from zero, so a negative value scales to the negative of its positive
     * counterpart; a non-zero design value keeps at least one px.
     */
    private static int scale(int designPx, int screen, int design) {
        if (designPx == 0) {
            return 0;
        }
        int scaled = (int) Math.round(Math.abs(designPx) * (double) screen / design);
        if (scaled == 0) {
            scaled = 1;
        }
        return designPx < 0 ? -scaled : scaled;
    }
}
