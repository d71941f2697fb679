/*
 * Declares a cell layout whose three standard view constructors chain into CellLayout, adding no
 * behavior of its own.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.util.AttributeSet;

public class TVRatingCellLayout extends CellLayout {

    public TVRatingCellLayout(Context context) {
        this(context, null);
    }

    public TVRatingCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVRatingCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


}
