/*
 * Binds the actor section of the detail list. The constructor inflates a layout holding a
 * horizontal list. Each bind reads the DetailActorVM from the outer DetailAdapter at the
 * sub-source position and shows its presenters through a newly built ItemActorAdapter. The outer
 * adapter supplies the data, and the inner adapter only renders that one row.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemActorAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailActorVM;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemActor;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class DetailActorViewHolder extends BaseViewHolder {
    private DetailAdapter mAdapter;
    private ASHorizontalRecyclerView rvActor;
    private ItemActor mActor;
    private Context mContext;
    private ItemActorAdapter mItemActorAdapter;
    private int selectPosition;
    
    public DetailActorViewHolder(View parent,DetailAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_detail_list_actor, (ViewGroup) parent, false));
        mAdapter = adapter;
        mContext = parent.getContext();
        rvActor = itemView.findViewById(R.id.layout_detail_list_actor_rv);
    }
    
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The sub-source position indexes DetailAdapter's own items. A null item returns early and
        // leaves the row showing whatever it was last bound to.
        selectPosition = seizePosition.getSubSourcePosition();
        DetailActorVM vm = (DetailActorVM) mAdapter.getItem(selectPosition);
        if (vm == null) {
            return;
        }
        mActor = vm.getModel();
        // A new inner adapter and wrapper are installed on every bind, so a recycled holder never
        // keeps the previous item's presenters. The list is set after setAdapter and then notified
        // so the row redraws with it.
        mItemActorAdapter = new ItemActorAdapter();
        BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter();
        recyclerAdapter.setSeizeAdapters(mItemActorAdapter);
        rvActor.setAdapter(recyclerAdapter);
        mItemActorAdapter.setList(mActor.getPresenter());
        mItemActorAdapter.notifyDataSetChanged();
    }
}
