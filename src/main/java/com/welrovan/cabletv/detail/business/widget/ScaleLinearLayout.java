/*
 * Scales itself by overriding onFocusChanged and handing each change straight to its own
 * ScaleViewOnFocusChangeListener, so the view's listener slot stays free for callers.
 */
package com.welrovan.cabletv.detail.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.cabletv.base.baseview.ASLinearLayout;
import com.welrovan.cabletv.detail.business.widget.listener.ScaleViewOnFocusChangeListener;

/**
 * A button of the detail header that grows while it has focus.
 */
public class ScaleLinearLayout extends ASLinearLayout {

    /**
     * Called directly rather than registered with setOnFocusChangeListener; the listener keeps no
     * per-view state.
     */
    private final ScaleViewOnFocusChangeListener scaleListener = new ScaleViewOnFocusChangeListener();

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Runs after super, so the base class finishes its focus handling before the scale
        // animation starts.
        scaleListener.onFocusChange(this, gainFocus);
    }
}
