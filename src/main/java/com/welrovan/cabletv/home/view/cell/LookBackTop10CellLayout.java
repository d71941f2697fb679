/*
 * Adds only the three standard view constructors, each chaining to the three-argument one, so all
 * behaviour comes from CellLayout.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.util.AttributeSet;

/**
 *  看回看cell的布局
 */

public class LookBackTop10CellLayout extends CellLayout {

    public LookBackTop10CellLayout(Context context) {
        this(context, null);
    }

    public LookBackTop10CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LookBackTop10CellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
