/*
 * Binds the film-card section. Each bind looks up the DetailCardVM at the sub-source position in
 * the outer DetailAdapter and puts its card list into a new ItemCardAdapter inside a horizontal
 * list. The list is then sized from the cards' height.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemCardAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailCardVM;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemCard;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class DetailCardViewHolder extends BaseViewHolder {
    private DetailAdapter mAdapter;
    private ASHorizontalRecyclerView rvCard;
    public DetailCardViewHolder(View parent,DetailAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_detail_list_card, (ViewGroup) parent, false));
        mAdapter =adapter;
        rvCard = itemView.findViewById(R.id.layout_detail_list_card_rv);
    }
    
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        int selectPosition = seizePosition.getSubSourcePosition();
        // A null item returns before anything changes, so the row keeps its last content.
        DetailCardVM vm = (DetailCardVM) mAdapter.getItem(selectPosition);
        if (vm == null) {
            return;
        }
        ItemCard card = vm.getModel();
        // A fresh adapter pair per bind replaces whatever a recycled holder showed before.
        ItemCardAdapter itemCardAdapter = new ItemCardAdapter();
        BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter();
        recyclerAdapter.setSeizeAdapters(itemCardAdapter);
        // Only the first card's height is read, and the list is set to that plus 50; for example,
        // cards 300 high give a list 350 high.
        int height = card.getCardList().get(0).getHeight();
        rvCard.setAdapter(recyclerAdapter);
        itemCardAdapter.setList(card.getCardList());
        itemCardAdapter.notifyDataSetChanged();
        rvCard.setGonHeight(height + 50);
    }
}
