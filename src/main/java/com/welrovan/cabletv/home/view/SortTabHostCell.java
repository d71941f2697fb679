/*
 * A tab host cell used for the sort tab; its key handling delegates straight to TabHostCell.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class SortTabHostCell extends TabHostCell {
    public SortTabHostCell(Context context) {
        this(context, null);
    }

    public SortTabHostCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortTabHostCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
