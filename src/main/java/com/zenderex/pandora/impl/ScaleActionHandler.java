package com.zenderex.pandora.impl;

import android.view.View;

/**
 * Zooms a view while it has the focus and back to its normal size when it loses it.
 */
public class ScaleActionHandler {
    /**
     * Zoom about the view's centre.
     */
    public static final int SCALE_TYPE_CENTER = 1;

    private int scaleType = SCALE_TYPE_CENTER;
    private float value = 1f;
    private int duration;

    public ScaleActionHandler setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ScaleActionHandler setValue(float value) {
        this.value = value;
        return this;
    }

    public ScaleActionHandler setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Focus gained: scale to the value; focus lost: back to 1.
     */
    public void onViewActionOccur(View view, boolean hasFocus) {
        if (view == null) {
            return;
        }
        if (scaleType == SCALE_TYPE_CENTER) {
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(view.getHeight() / 2f);
        }
        float target = hasFocus ? value : 1f;
        view.animate().cancel();
        view.animate().scaleX(target).scaleY(target).setDuration(duration).start();
    }
}
