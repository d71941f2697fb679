/*
 * Defines the view-type codes for each section of the detail list and the callback interface that
 * section view holders use to report picks to the detail screen. DetailAdapter itself adds no
 * behaviour to CommonMultiSeizeAdapter over DetailVM items.
 */
package com.welrovan.cabletv.detail.business.ui.detail.adapter;

import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailVM;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;

public class DetailAdapter extends CommonMultiSeizeAdapter<DetailVM> {
    //介绍
    public static final int ITEM_DETAIL_INTRODUCTION = 0;
    //选集
    public static final int ITEM_DETAIL_PROGRAM = 1;
    //剧集
    public static final int ITEM_DETAIL_EPISODE = 2;
    //精彩视频
    public static final int ITEM_DETAIL_WONDERFUL = 3;
    //影片卡片
    public static final int ITEM_DETAIL_CARD = 4;
    //看了又看
    public static final int ITEM_DETAIL_RECOMMEND = 5;
    //明星演员
    public static final int ITEM_DETAIL_ACTOR = 6;
    
    
    /**
     * Receives events from the section holders. DetailEpisodeViewHolder forwards each episode
     * click to onEpisodeSelect with the list position and the chosen item.
     */
    public interface DetailListener {
        void onEpisodeSelect(int position, VodEntityVm vodEntityVm);
        void onPlayerAttachedToWindow();
        void onPlayerDetachedFromWindow();
        void onProgramSelect(int position,VodEntityVm vodEntityVm);
    }
}
