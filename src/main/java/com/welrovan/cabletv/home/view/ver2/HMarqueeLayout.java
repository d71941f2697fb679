/*
 * Marquee announcement view that adds no behaviour to MarqueeLayout; both shorter constructors
 * pass null attributes and a zero style down to the parent.
 */
package com.welrovan.cabletv.home.view.ver2;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.cabletv.home.view.marquee.MarqueeLayout;

/**
 * 公告 view
 */
public class HMarqueeLayout extends MarqueeLayout {

    public HMarqueeLayout(Context context) {
        this(context, null);
    }

    public HMarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
