package com.welrovan.cabletv.detail.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.cabletv.base.baseview.ASFrameLayout;

/**
 * Root of the detail list cards; the cards' holders scale it on focus.
 */
public class ScaleFrameLayout extends ASFrameLayout {

    public ScaleFrameLayout(Context context) {
        super(context);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
