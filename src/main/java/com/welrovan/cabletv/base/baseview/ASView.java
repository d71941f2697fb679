/*
 * Subclasses DBView without added behaviour; the one- and two-argument constructors chain to the
 * three-argument one with null attributes and style 0.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.palaemon.view.DBView;

public class ASView extends DBView {
    public ASView(Context context) {
        this(context, null);
    }

    public ASView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
