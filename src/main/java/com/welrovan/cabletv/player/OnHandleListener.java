package com.welrovan.cabletv.player;

import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;

/**
 * Callbacks raised to the player's host. SimpleHandleListener implements every method as a no-op,
 * for partial overrides.
 */
public interface OnHandleListener {
    void onBack();
    void onUp(int code);
    void onDown(int code);
    void onPlaySelect(VodEntityVm vodEntity,int index);
    boolean onToggleScreen(int index);
    void onPlayNext(int i);
    void onHandlerAgainPlay(int tag);

    void onStartVip(int index);

    void addHistory(VideoInfoBean videoInfoBean, int index, boolean paused);

    void clearHistory(VideoInfoBean videoInfoBean);
}
