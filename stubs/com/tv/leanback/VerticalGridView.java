/*
 * Stand-in for com.tv.leanback.VerticalGridView (a TV grid library, not served): a BaseGridView
 * that scrolls vertically, with its items in numColumns columns.
 */
package com.tv.leanback;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalGridView extends BaseGridView {
    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
    }

    /** The grid reads no attributes of its own; subclasses read theirs here. */
    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    public void setNumColumns(int numColumns) {
        mLayoutManager.setSpanCount(numColumns);
    }
}
