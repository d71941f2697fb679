package com.welrovan.cabletv.base.view;

import android.view.View;

import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * A holder whose bind has a cheap part, run on every bind, and a heavy part that
 * CommonRecyclerAdapter runs once the lists stop scrolling.
 */
public abstract class BaseLazyViewHolder extends BaseViewHolder {

    public BaseLazyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The part of the bind that runs at once.
     */
    public abstract void onInstantBindViewHolder(BaseLazyViewHolder holder, SeizePosition seizePosition);

    /**
     * The heavy part (images and the like), run when nothing scrolls.
     */
    public abstract void onLazyBindViewHolder();

    /**
     * Releases what the lazy part loaded, when the holder is recycled.
     */
    public abstract void onUnbindView();
}
