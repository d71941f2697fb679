/*
 * Declares the callbacks a player screen sends to its host: back and up/down navigation by page
 * index, episode selection, screen toggling, next or repeat play, the VIP entry, and adding or
 * clearing watch history.
 */
package com.welrovan.cabletv.player;

import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;

public interface OnHandleListener {
    void onBack();
    void onUp(int playPageIndex);
    void onDown(int playPageIndex);
    void onPlaySelect(VodEntityVm vodEntity,int index);
    boolean onToggleScreen(int topicType);
    void onPlayNext(int playPageIndex);
    void onHandlerAgainPlay(int position);

    void onStartVip(int index);

    void addHistory(VideoInfoBean videoInfoBean, int playTime, boolean sync);

    void clearHistory(VideoInfoBean videoInfoBean);
}
