/*
 * Binds a row of watch entries shown in a horizontal list. A full bind builds the inner adapter
 * from the view model's item type and the selection listener, then loads the watch list. A payload
 * bind with an ItemWonderful only swaps the list on the existing adapter, so it needs a full bind
 * to have run first. Selections reach the listener through the inner adapter, which receives the
 * same listener instance.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemWonderfulAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailWonderfulVM;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class DetailWonderfulViewHolder extends BaseViewHolder {
    /**
     * Passed unchanged to each inner adapter, which reports picks through it.
     */
    private final OnSelectWonderfulListener onSelectWonderfulListener;
    private final DetailAdapter mAdapter;
    private final ASHorizontalRecyclerView rvWonderful;
    private ItemWonderful mWonderful;
    /**
     * Created only by the full bind; the payload path reuses it.
     */
    private ItemWonderfulAdapter mItemWonderfulAdapter;

    public DetailWonderfulViewHolder(View view, DetailAdapter mAdapter, OnSelectWonderfulListener onSelectWonderfulListener) {
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.layout_detail_list_wonderful, (ViewGroup) view, false));
        this.mAdapter = mAdapter;

        rvWonderful = itemView.findViewById(R.id.layout_detail_list_wonderful_rv);
        this.onSelectWonderfulListener = onSelectWonderfulListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition, List<Object> payloads) {
        super.onBindViewHolder(holder, seizePosition, payloads);
        // Every ItemWonderful payload replaces the list, so when several arrive the last one is
        // what is shown.
        for (Object payload : payloads) {
            if (payload instanceof ItemWonderful) {
                mWonderful = (ItemWonderful) payload;
                mItemWonderfulAdapter.setList(mWonderful.getWatchList());
                mItemWonderfulAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seize) {
        int subSourcePosition = seize.getSubSourcePosition();
        DetailWonderfulVM detailWonderfulVM = (DetailWonderfulVM) mAdapter.getItem(subSourcePosition);
        if (detailWonderfulVM == null) {
            // A missing view model leaves the previous adapter and list in place.
            return;
        }

        mWonderful = detailWonderfulVM.getModel();
        // The view model's item type is passed through as is, together with the selection
        // listener.
        mItemWonderfulAdapter = new ItemWonderfulAdapter(detailWonderfulVM.getItemType(), onSelectWonderfulListener);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
        adapter.setSeizeAdapters(mItemWonderfulAdapter);
        rvWonderful.setAdapter(adapter);

        mItemWonderfulAdapter.setList(mWonderful.getWatchList());
        mItemWonderfulAdapter.notifyDataSetChanged();
    }

    /**
     * Called when an entry is picked, with the entry, its index and whether it was already
     * selected.
     */
    public interface OnSelectWonderfulListener {
        void selectItem(WatchEntity watchEntity, int index, boolean isSameItem);
    }
}
