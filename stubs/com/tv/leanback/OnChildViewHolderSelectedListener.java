/*
 * Stand-in for com.tv.leanback.OnChildViewHolderSelectedListener (a TV grid library, not served):
 * told by a BaseGridView when its selected position changes (the holder is null while the item is
 * not laid out). An abstract class, as Kotlin callers extend it with "()".
 */
package com.tv.leanback;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnChildViewHolderSelectedListener {
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
