/*
 * Adds a selected flag to CellLayout that callers can set, clear and query; nothing in this class
 * reacts to it.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollBaseCelllayout extends CellLayout {

    /**
     * False until requestSelected is called.
     */
    protected boolean hasSelected ;

    public ScrollBaseCelllayout(Context context) {
        this(context , null);
    }

    public ScrollBaseCelllayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBaseCelllayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void requestSelected() {
        hasSelected = true ;
    }

    public void clearSelected() {
        hasSelected = false ;
    }

    public boolean hasSelected(){
        return hasSelected ;
    }
}
