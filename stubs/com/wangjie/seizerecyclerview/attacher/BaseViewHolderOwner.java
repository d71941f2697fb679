/*
 * Stand-in for com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner (SeizeRecyclerView, not
 * served): makes the holders of one view type of a MultiSeizeAdapter. The holders inflate from the
 * parent they are given, so the context is not needed here.
 */
package com.wangjie.seizerecyclerview.attacher;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseViewHolder;

public class BaseViewHolderOwner {
    private final ViewHolderCreator creator;

    public BaseViewHolderOwner(Context context, ViewHolderCreator creator) {
        this.creator = creator;
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return creator.create(parent);
    }

    public interface ViewHolderCreator {
        BaseViewHolder create(ViewGroup parent);
    }
}
