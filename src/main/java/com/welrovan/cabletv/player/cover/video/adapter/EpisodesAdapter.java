/*
 * Holds episode items for a seize list, plus the index of the episode currently playing, which
 * callers set and read.
 */
package com.welrovan.cabletv.player.cover.video.adapter;

import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class EpisodesAdapter extends MultiSeizeAdapter<VodEntityVm> {
    private int mCurrentPlayPosition;

    public int getCurrentPlayPosition() {
        return mCurrentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.mCurrentPlayPosition = currentPlayPosition;
    }

}
