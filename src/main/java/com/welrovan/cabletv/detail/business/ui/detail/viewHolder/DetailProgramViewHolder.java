/*
 * Shows a program's episode list in a horizontal list with an optional update-strategy label, and
 * tracks which episode is marked as playing. A full bind builds a new inner adapter, loads the vod
 * list and selects the episode flagged as playing. A payload bind with an ItemProgram copies the
 * list into episodes and refreshes every row with an "updateState" payload. Clicks report to the
 * detail listener and then refresh the old and new selected rows. The payload and click paths use
 * mItemProgramAdapter, which only a full bind creates.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemProgramAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailProgramVM;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemProgram;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.ArrayList;
import java.util.List;

public class DetailProgramViewHolder extends BaseViewHolder implements ItemProgramAdapter.OnProgramListener {
    private final DetailAdapter.DetailListener mListener;
    private final Context mContext;
    private final DetailAdapter mAdapter;

    private final ASTextView tvProgramUpdate;
    private final ASHorizontalRecyclerView rvProgram;

    private ItemProgram mProgram;
    private ItemProgramAdapter mItemProgramAdapter;
    /**
     * Position of this row in the outer adapter, not an episode index.
     */
    private int selectPosition;
    /**
     * Index of the episode treated as selected; stays 0 when no episode is flagged as playing.
     */
    private int currentSelect = 0;
    /**
     * Reused buffer, cleared and refilled on each payload bind and then given to the inner
     * adapter.
     */
    private List<VodEntityVm> episodes = new ArrayList<>();

    public DetailProgramViewHolder(View view, DetailAdapter mAdapter, DetailAdapter.DetailListener listener) {
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.layout_detail_list_program, (ViewGroup) view, false));
        this.mAdapter = mAdapter;
        this.mContext = view.getContext();
        this.mListener = listener;

        tvProgramUpdate = itemView.findViewById(R.id.layout_detail_list_program_update_strategy_tv);
        rvProgram = itemView.findViewById(R.id.layout_detail_list_program_rv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seize) {
        selectPosition = seize.getSubSourcePosition();
        DetailProgramVM detailProgramVM = (DetailProgramVM) mAdapter.getItem(selectPosition);
        if (detailProgramVM == null) {
            return;
        }

        mProgram = detailProgramVM.getModel();
        // 集数策略赋值
        if (TextUtil.isNotEmpty(mProgram.getUpdate())) {
            tvProgramUpdate.setVisibility(View.VISIBLE);
            // The update text is inserted into the parentheses format string.
            tvProgramUpdate.setText(String.format(ResUtil.getString(R.string.detail_parentheses), mProgram.getUpdate()));
        } else {
            tvProgramUpdate.setVisibility(View.GONE);
        }

        // A new inner adapter is created on each full bind, replacing the one the payload and
        // click paths used before.
        mItemProgramAdapter = new ItemProgramAdapter(this);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
        adapter.setSeizeAdapters(mItemProgramAdapter);
        rvProgram.setAdapter(adapter);
        mItemProgramAdapter.setList(mProgram.getVodList());
        mItemProgramAdapter.notifyDataSetChanged();
        // The loop does not stop at the first match, so the last flagged episode wins; if episodes
        // 2 and 5 are both playing, 5 is selected.
        for (int i = 0; i < mProgram.getVodList().size(); i++) {
            if (mProgram.getVodList().get(i).isPlay()) {
                rvProgram.setSelectedPosition(i);
                currentSelect = i;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition, List<Object> payloads) {
        super.onBindViewHolder(holder, seizePosition, payloads);
        for (Object payload : payloads) {
            if (payload instanceof ItemProgram) {
                mProgram = (ItemProgram) payload;
                initProgramList();
            }
        }
    }

    //初始化集
    private void initProgramList() {
        //1.先移除总数据源
        episodes.clear();
        //2.添加数据源
        List<VodEntityVm> vodList = mProgram.getVodList();
        // Copies every episode in order; currentSelect keeps its old value when none is flagged.
        for (int j = 0; j < mProgram.getVodList().size(); j++) { //遍历列表数据源
            if (vodList.get(j).isPlay()) {
                currentSelect = j;
            }
            episodes.add(vodList.get(j));
        }
        mItemProgramAdapter.setList(episodes);
        // Passes "updateState" for the whole range so rows can refresh their state as a partial
        // update instead of a full rebind.
        mItemProgramAdapter.notifyItemRangeChanged(0, mItemProgramAdapter.getItemCount(), "updateState");
        rvProgram.setSelectedPosition(currentSelect);
    }

    @Override
    public void onProgramClick(int position, VodEntityVm vm) {
        if (mListener != null) {
            // The listener hears about the choice before the rows are redrawn.
            mListener.onProgramSelect(position, vm);
        }
        // The old row is refreshed before the index is overwritten; moving from 3 to 7 refreshes
        // row 3, then row 7.
        mItemProgramAdapter.notifyItemChanged(currentSelect, "updateState");
        currentSelect = position;
        mItemProgramAdapter.notifyItemChanged(currentSelect, "updateState");
    }
}
