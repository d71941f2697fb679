/*
 * Stand-in for com.wangjie.seizerecyclerview.BaseSeizeAdapter (SeizeRecyclerView, not served): a
 * seize adapter over a source of getSourceItemCount() items whose holders come from
 * onCreateTypeViewHolder. Its notify calls take positions within this part and reach the
 * RecyclerView moved by the part's offset in the parent adapter.
 */
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

import java.util.List;

public abstract class BaseSeizeAdapter implements SeizeAdapter {
    private BaseRecyclerAdapter parentAdapter;

    public abstract int getSourceItemCount();

    public abstract BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return getSourceItemCount();
    }

    @Override
    public int getItemViewType(int subPosition) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateTypeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition, List<Object> payloads) {
        // a full bind reaches the plain form also in holders whose payload form handles partial refreshes only
        if (payloads.isEmpty()) {
            holder.onBindViewHolder(holder, seizePosition);
        } else {
            holder.onBindViewHolder(holder, seizePosition, payloads);
        }
    }

    @Override
    public void setParentAdapter(BaseRecyclerAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    public void notifyDataSetChanged() {
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every item of this part in the holder that shows it, so a focused item keeps its view
     * and the focus (a plain change would animate it into a new holder).
     */
    public void notifyDataSetRangeChanged() {
        notifyItemRangeChanged(0, getItemCount(), BaseRecyclerAdapter.RANGE_CHANGED);
    }

    public void notifyItemChanged(int subPosition) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemChanged(parentAdapter.getOffset(this) + subPosition);
        }
    }

    public void notifyItemChanged(int subPosition, Object payload) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemChanged(parentAdapter.getOffset(this) + subPosition, payload);
        }
    }

    public void notifyItemRangeChanged(int subPositionStart, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeChanged(parentAdapter.getOffset(this) + subPositionStart, itemCount);
        }
    }

    public void notifyItemRangeChanged(int subPositionStart, int itemCount, Object payload) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeChanged(parentAdapter.getOffset(this) + subPositionStart, itemCount, payload);
        }
    }

    public void notifyItemRangeInserted(int subPositionStart, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeInserted(parentAdapter.getOffset(this) + subPositionStart, itemCount);
        }
    }
}
