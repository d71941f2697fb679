/*
 * Inner adapter for one horizontal row of PresenterEntity entries, shown by ItemActorViewHolder.
 * DetailActorViewHolder builds one on every bind, wraps it in a BaseRecyclerAdapter and fills its
 * list.
 */
package com.welrovan.cabletv.detail.business.ui.detail.adapter;

import android.view.ViewGroup;

import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.ItemActorViewHolder;
import com.welrovan.cabletv.mode.http.bean.detail.PresenterEntity;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ItemActorAdapter extends CommonSeizeAdapter<PresenterEntity> {
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ItemActorViewHolder(parent,ItemActorAdapter.this);
    }
}
