/*
 * Inner adapter for a row of VodEntityVm program entries shown by ItemProgramViewHolder. The click
 * listener passed to the constructor goes to each created holder, which reports the position and
 * item picked.
 */
package com.welrovan.cabletv.detail.business.ui.detail.adapter;

import android.view.ViewGroup;

import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.ItemProgramViewHolder;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ItemProgramAdapter extends CommonSeizeAdapter<VodEntityVm> {
    private OnProgramListener mListener;
    
    public interface OnProgramListener {
        void onProgramClick(int position,VodEntityVm vm);
    }
    
    /**
     * Stores the listener once, and every holder created afterwards shares it.
     */
    public ItemProgramAdapter(OnProgramListener listener){
        mListener=listener;
    }
    
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ItemProgramViewHolder(parent,ItemProgramAdapter.this,mListener);
    }
}
