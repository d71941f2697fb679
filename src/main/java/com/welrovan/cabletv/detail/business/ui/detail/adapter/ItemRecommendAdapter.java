/*
 * Inner adapter for a row of RecommendEPGResponse.RecommendIlBean entries. It creates an
 * ItemRecommendViewHolder for every view type and passes itself to each holder.
 */
package com.welrovan.cabletv.detail.business.ui.detail.adapter;

import android.view.ViewGroup;

import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.ItemRecommendViewHolder;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ItemRecommendAdapter extends CommonSeizeAdapter<RecommendEPGResponse.RecommendIlBean> {
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ItemRecommendViewHolder(parent,ItemRecommendAdapter.this);
    }
}
