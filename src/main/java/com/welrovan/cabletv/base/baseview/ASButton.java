/*
 * Extends DBButton without adding behavior; the shorter constructors chain to the three-argument
 * one with a null attribute set and default style 0.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.palaemon.view.DBButton;

public class ASButton extends DBButton {
    public ASButton(Context context) {
        this(context, null);
    }

    public ASButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ASButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

}
