/*
 * Subclasses DBSeekBar without added behaviour; each constructor calls the parent directly, and
 * the one- and two-argument ones pass a null attribute set or a default style of 0.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.palaemon.view.DBSeekBar;

public class ASSeekBar extends DBSeekBar {

    public ASSeekBar(Context context) {
        super(context, null);
    }

    public ASSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    public ASSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
