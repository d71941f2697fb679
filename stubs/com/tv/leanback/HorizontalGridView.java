/*
 * Stand-in for com.tv.leanback.HorizontalGridView (a TV grid library, not served): a BaseGridView
 * that scrolls horizontally, with its items in numRows rows (filled column by column).
 */
package com.tv.leanback;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalGridView extends BaseGridView {
    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    }

    /** The grid reads no attributes of its own; subclasses read theirs here. */
    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    public void setNumRows(int numRows) {
        mLayoutManager.setSpanCount(numRows);
    }
}
