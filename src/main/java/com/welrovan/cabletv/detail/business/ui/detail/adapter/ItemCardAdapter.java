/*
 * Inner adapter for a horizontal row of CardEntity items, each bound by an ItemCardViewHolder that
 * is given this adapter. DetailCardViewHolder builds one per bind and supplies the card list.
 */
package com.welrovan.cabletv.detail.business.ui.detail.adapter;

import android.view.ViewGroup;

import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.ItemCardViewHolder;
import com.welrovan.cabletv.mode.http.bean.detail.CardEntity;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ItemCardAdapter extends CommonSeizeAdapter<CardEntity> {
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ItemCardViewHolder(parent,ItemCardAdapter.this);
    }
}
