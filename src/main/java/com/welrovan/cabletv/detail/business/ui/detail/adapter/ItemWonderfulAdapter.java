/*
 * Inner adapter for a row of WatchEntity clips. The cell layout is fixed by the type passed at
 * construction, not by per-item view types, and both holder kinds receive the same selection
 * listener.
 */
package com.welrovan.cabletv.detail.business.ui.detail.adapter;

import android.view.ViewGroup;

import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.DetailWonderfulViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.ItemWonderfulVarietyViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.ItemWonderfulViewHolder;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ItemWonderfulAdapter extends CommonSeizeAdapter<WatchEntity> {
    /**
     * Row-wide style code, set once in the constructor and compared only against 2.
     */
    private int itemType;
    private DetailWonderfulViewHolder.OnSelectWonderfulListener onSelectWonderfulListener;
    
    public ItemWonderfulAdapter(int type,DetailWonderfulViewHolder.OnSelectWonderfulListener listener){
        itemType = type;
        onSelectWonderfulListener = listener;
    }
    
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // 类型 2 使用综艺样式
        if (itemType == 2) {
            return new ItemWonderfulVarietyViewHolder(parent, ItemWonderfulAdapter.this, onSelectWonderfulListener);
        }
        return new ItemWonderfulViewHolder(parent, ItemWonderfulAdapter.this, onSelectWonderfulListener);
    }
}
