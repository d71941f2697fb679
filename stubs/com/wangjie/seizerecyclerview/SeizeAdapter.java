/*
 * Stand-in for com.wangjie.seizerecyclerview.SeizeAdapter (SeizeRecyclerView, not served): one part
 * of the list that a BaseRecyclerAdapter shows; the parts stand one after another.
 */
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

import java.util.List;

public interface SeizeAdapter {
    /** Items of this part. */
    int getItemCount();

    /** View type of the item at this index of the part (types are per part). */
    int getItemViewType(int subPosition);

    BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition, List<Object> payloads);

    /** The adapter that shows this part; its notify calls go there. */
    void setParentAdapter(BaseRecyclerAdapter parentAdapter);
}
