/*
 * Drives the episode-selection section: a row of episodes with a row of ten-episode ranges below
 * it. Binding reads the DetailProgramVM's ItemProgram, shows an optional update note, and rebuilds
 * both lists with the playing episode and its range selected. Focus callbacks from the two inner
 * adapters keep the rows in step. Focusing an episode selects its range, and focusing a range
 * scrolls the episode row to that range's start. Clicks go to DetailAdapter.DetailListener, and
 * lastFocusView decides which row takes focus when the section regains it.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemEpisodeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemEpisodeRegionAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailProgramVM;
import com.welrovan.cabletv.mode.http.bean.detail.EpisodeRegionEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemProgram;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情的选集
 */
public class DetailEpisodeViewHolder extends BaseViewHolder implements ItemEpisodeAdapter.OnEpisodeListener, ItemEpisodeRegionAdapter.OnEpisodeRegionListener {
    private final DetailAdapter mAdapter;
    private final DetailAdapter.DetailListener mDetailListener;
    private ItemProgram mItemProgram;
    private final ASTextView tvProgramUpdate;
    private final DBHorizontalRecyclerView rvEpisode, rvEpisodeRegion;
    private final List<VodEntityVm> episodes = new ArrayList<>();
    private final List<EpisodeRegionEntity> episodeRegion = new ArrayList<>();
    /**
     * These are 0-based indices into episodes and episodeRegion. They are not reset when the lists
     * are rebuilt, so they keep their old values when no episode is marked as playing.
     */
    private int currentEpisodeSelect = 0, currentEpisodeRegionSelect = 0;
    private final ItemEpisodeAdapter mItemEpisodeAdapter;
    private final ItemEpisodeRegionAdapter mItemEpisodeRegionAdapter;
    /**
     * Holds either rvEpisode or rvEpisodeRegion, as set by the focus callbacks. It is null before
     * any row is focused and after detach.
     */
    private View lastFocusView;

    public DetailEpisodeViewHolder(View parent, DetailAdapter adapter, DetailAdapter.DetailListener detailListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_detail_list_episode, (ViewGroup) parent, false));
        mAdapter = adapter;
        mDetailListener = detailListener;
        tvProgramUpdate = itemView.findViewById(R.id.layout_detail_list_episode_update_strategy_tv);
        rvEpisode = itemView.findViewById(R.id.layout_detail_list_episode_rv);
        rvEpisodeRegion = itemView.findViewById(R.id.layout_detail_list_episode_region_rv);
        // Each inner adapter gets this holder as its listener and is wrapped only once. Later
        // binds only replace the list contents.
        mItemEpisodeAdapter = new ItemEpisodeAdapter(this);
        BaseRecyclerAdapter episodeRecyclerAdapter = new BaseRecyclerAdapter();
        episodeRecyclerAdapter.setSeizeAdapters(mItemEpisodeAdapter);
        rvEpisode.setAdapter(episodeRecyclerAdapter);
        mItemEpisodeRegionAdapter = new ItemEpisodeRegionAdapter(this);
        BaseRecyclerAdapter regionRecyclerAdapter = new BaseRecyclerAdapter();
        regionRecyclerAdapter.setSeizeAdapters(mItemEpisodeRegionAdapter);
        rvEpisodeRegion.setAdapter(regionRecyclerAdapter);

        // When the whole section gains focus, it hands focus to the row last used, or to the
        // episode row if none is recorded.
        itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (null == lastFocusView && hasFocus) {
                ViewUtil.requestFocus(rvEpisode);
            } else if (hasFocus) {
                ViewUtil.requestFocus(lastFocusView);
            }
        });
        // The range row becomes focusable when Down is pressed on the episode row. The key is not
        // consumed, so it can still move focus down.
        rvEpisode.setOnRecyclerViewPalaomenListener((keyCode, keyEvent) -> {
            if (KeyCodeHelper.isDown(keyCode)) {
                rvEpisodeRegion.setFocusable(true);
            }
            return false;
        });

        // Up on the range row makes it unfocusable again and moves focus back to the episode row.
        // The key is consumed there.
        rvEpisodeRegion.setOnRecyclerViewPalaomenListener((keyCode, keyEvent) -> {
            if (KeyCodeHelper.isUp(keyCode)) {
                rvEpisodeRegion.setFocusable(false);
                ViewUtil.requestFocus(rvEpisode);
                return true;
            }
            return false;
        });
    }

    //payload 中带 ItemProgram 时刷新选集列表
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition, List<Object> payloads) {
        super.onBindViewHolder(baseViewHolder, seizePosition, payloads);
        // Each ItemProgram payload replaces mItemProgram and rebuilds both lists without touching
        // the update note. With several such payloads, the last one is what remains.
        for (Object o : payloads) {
            if (o instanceof ItemProgram) {
                mItemProgram = (ItemProgram) o;
                initEpisodeList();
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        int selectPosition = seizePosition.getSubSourcePosition();
        DetailProgramVM vm = (DetailProgramVM) mAdapter.getItem(selectPosition);
        if (vm == null) {
            return;
        }
        mItemProgram = vm.getModel();
        // The note appears only for non-empty update text, formatted with detail_parentheses.
        // Otherwise it is hidden with GONE.
        if (TextUtil.isNotEmpty(mItemProgram.getUpdate())) {
            tvProgramUpdate.setVisibility(View.VISIBLE);
            tvProgramUpdate.setText(String.format(ResUtil.getString(R.string.detail_parentheses), mItemProgram.getUpdate()));
        } else {
            tvProgramUpdate.setVisibility(View.GONE);
        }
        initEpisodeList();
    }

    /**
     * Rebuilds both lists in one pass over the vod list. Each index that ends a group of ten, and
     * the last index, closes a range from min to index + 1; min then becomes index + 2. For
     * example, 23 episodes give ranges 1-10, 11-20 and 21-23. An episode with isPlay set makes its
     * index current and index / 10 the current range, and if several are set the last one wins.
     * The current range is then marked and both rows scroll to their current positions.
     */
    private void initEpisodeList() {
        episodeRegion.clear();
        episodes.clear();
        int min = 1;
        List<VodEntityVm> vodList = mItemProgram.getVodList();
        for (int index = 0; index < mItemProgram.getVodList().size(); index++) {
            // 每 10 集一个区间
            if (index % 10 == 9 || index == mItemProgram.getVodList().size() - 1) {
                episodeRegion.add(new EpisodeRegionEntity(min, index + 1));
                min = index + 1;
                min++;
            }
            if (vodList.get(index).isPlay()) {
                currentEpisodeSelect = index;
                currentEpisodeRegionSelect = index / 10;
            }
            episodes.add(vodList.get(index));
        }
        EpisodeRegionEntity episodeRegionEntity = CollectionUtil.getSafe(episodeRegion, currentEpisodeRegionSelect, null);
        if (episodeRegionEntity != null) {
            episodeRegion.get(currentEpisodeRegionSelect).setSelect(true);
        }
        mItemEpisodeAdapter.setList(episodes);
        mItemEpisodeAdapter.notifyDataSetChanged();
        mItemEpisodeRegionAdapter.setList(episodeRegion);
        mItemEpisodeRegionAdapter.notifyDataSetChanged();
        rvEpisode.setSelectedPosition(currentEpisodeSelect);
        rvEpisodeRegion.setSelectedPosition(currentEpisodeRegionSelect);
    }

    @Override
    public void onEpisodeClick(int position, VodEntityVm vm) {
        if (mDetailListener != null) {
            mDetailListener.onEpisodeSelect(position, vm);
        }
    }

    @Override
    public void onEpisodeFocus(int index, boolean hasFocus) {
        // On focus gain, the episode row is recorded as last focused and the index becomes the
        // current episode. The handler then finds the range whose min to max contains the model's
        // getIndex value, not the list index. It moves the selected flag from the old range to
        // that one, scrolls the range row there, and posts setList to run after the current
        // handling. Focus loss does nothing.
        if (hasFocus) {
            lastFocusView = rvEpisode;
            VodEntityVm vm = CollectionUtil.getSafe(episodes, index, null);
            if (vm == null) {
                return;
            }
            VodEntity vodEntity = vm.getModel();
            currentEpisodeSelect = index;
            for (int i = 0; i < episodeRegion.size(); i++) {
                if (vodEntity.getIndex() >= episodeRegion.get(i).getMin() && (vodEntity.getIndex()) <= episodeRegion.get(i).getMax()) {
                    EpisodeRegionEntity selectEpisodeRegion = CollectionUtil.getSafe(episodeRegion, currentEpisodeRegionSelect, null);
                    if (selectEpisodeRegion != null) {
                        selectEpisodeRegion.setSelect(false);
                    }
                    currentEpisodeRegionSelect = i;
                    rvEpisodeRegion.setSelectedPosition(currentEpisodeRegionSelect);
                    selectEpisodeRegion = CollectionUtil.getSafe(episodeRegion, currentEpisodeRegionSelect, null);
                    if (selectEpisodeRegion != null) {
                        selectEpisodeRegion.setSelect(true);
                    }
                    rvEpisodeRegion.post(() -> mItemEpisodeRegionAdapter.setList(episodeRegion));
                }
            }
        }
    }

    @Override
    public void onEpisodeRegionFocus(int index, boolean hasFocus) {
        // On focus gain, the range row is recorded as last focused.
        if (hasFocus) {
            lastFocusView = rvEpisodeRegion;
            // Range bounds are 1-based and currentEpisodeSelect is 0-based, hence the -1 on both
            // sides. For range 11-20, list indices 10 to 19 count as inside and leave the episode
            // row alone; otherwise the row jumps to index 10.
            if (currentEpisodeSelect >= (episodeRegion.get(index).getMin() - 1) && currentEpisodeSelect <= episodeRegion.get(index).getMax() - 1) {
                return;
            }
            rvEpisode.setSelectedPosition(episodeRegion.get(index).getMin() - 1);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        lastFocusView = null;
    }
}
