/*
 * Edit text that always uses the FontHelper.NUM_NORMAL typeface. The typeface is set after the
 * superclass constructor, so it replaces any typeface from XML or style; the shorter constructors
 * chain with defStyle -1.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.palaemon.view.DBEditText;
import com.welrovan.cabletv.configuration.font.FontHelper;

public class ASEditText extends DBEditText {

    public ASEditText(Context context) {
        this(context, null);
    }

    public ASEditText(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ASEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(FontHelper.NUM_NORMAL.get());
    }
}
