/*
 * Binds a recommendation row by looking up the view model at the row's sub-source position and
 * filling a horizontal list with its recommendation list. Nothing is kept between binds, and there
 * is no payload handling, so every update goes through a full bind.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemRecommendAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailRecommendVM;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemRecommend;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class DetailRecommendViewHolder extends BaseViewHolder {
    private final DetailAdapter mAdapter;

    private final ASHorizontalRecyclerView rvRecommend;

    public DetailRecommendViewHolder(View view, DetailAdapter mAdapter) {
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.layout_detail_list_recommend, (ViewGroup) view, false));
        this.mAdapter = mAdapter;

        rvRecommend = itemView.findViewById(R.id.layout_detail_list_recommend_rv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seize) {
        int subSourcePosition = seize.getSubSourcePosition();
        DetailRecommendVM detailRecommendVM = (DetailRecommendVM) mAdapter.getItem(subSourcePosition);
        // A missing view model leaves the inner list as the previous bind set it.
        if (detailRecommendVM == null) {
            return;
        }

        ItemRecommend mRecommend = detailRecommendVM.getModel();

        // A fresh pair of adapters is built on each bind and replaces whatever the list held
        // before.
        ItemRecommendAdapter itemRecommendAdapter = new ItemRecommendAdapter();
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
        adapter.setSeizeAdapters(itemRecommendAdapter);
        rvRecommend.setAdapter(adapter);

        itemRecommendAdapter.setList(mRecommend.getRecommendList());
        itemRecommendAdapter.notifyDataSetChanged();
    }
}
