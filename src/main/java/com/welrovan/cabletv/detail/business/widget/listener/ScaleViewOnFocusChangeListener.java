/*
 * Animates scaleX and scaleY to 1.1 on focus and back to 1.0 on blur over 150 ms; each call starts
 * from the current scale, so a quick focus change reverses mid-animation.
 */
package com.welrovan.cabletv.detail.business.widget.listener;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Grows the focused view and shrinks it back when it loses focus.
 */
public class ScaleViewOnFocusChangeListener implements View.OnFocusChangeListener {

    private static final float SCALE_SELECTED = 1.1F;
    private static final float SCALE_NORMAL = 1.0F;
    private static final long DURATION = 150L;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float scale = hasFocus ? SCALE_SELECTED : SCALE_NORMAL;
        ViewCompat.animate(v).scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }
}
