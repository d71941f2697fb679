/*
 * Subclasses DBHScrollView without changing its behaviour; the shorter constructors chain to the
 * three-argument one with a null attribute set and a default style of 0.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.palaemon.layout.DBHScrollView;

public class ASScrollView extends DBHScrollView {

    public ASScrollView(Context context) {
        this(context, null);
    }

    public ASScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
