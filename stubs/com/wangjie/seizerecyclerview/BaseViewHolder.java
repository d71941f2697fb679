/*
 * Stand-in for com.wangjie.seizerecyclerview.BaseViewHolder (SeizeRecyclerView, not served): the
 * holder that seize adapters create. BaseRecyclerAdapter gives it its SeizePosition on each bind
 * and forwards recycling and window attach/detach to it.
 */
package com.wangjie.seizerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SeizePosition seizePosition;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The position of the last bind. */
    public SeizePosition getSeizePosition() {
        return seizePosition;
    }

    void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }

    /** Full bind. */
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
    }

    /** Bind with payloads: without payloads it is a full bind, with payloads a partial one left to overrides. */
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, seizePosition);
        }
    }

    public void onViewRecycled() {
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }
}
