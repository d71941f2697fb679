package com.welrovan.cabletv.player;

import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;

/**
 * Every callback is empty, so subclasses override only what they need. onToggleScreen answers
 * false unless overridden.
 */
public class SimpleHandleListener implements OnHandleListener{
    @Override
    public void onBack() {

    }

    @Override
    public void onUp(int code) {

    }

    @Override
    public void onDown(int code) {

    }

    @Override
    public void onPlaySelect(VodEntityVm vm,int order) {

    }

    @Override
    public boolean onToggleScreen(int position) {
        return false;
    }

    @Override
    public void onPlayNext(int tag) {

    }

    @Override
    public void onHandlerAgainPlay(int tag) {

    }

    @Override
    public void onStartVip(int tag) {

    }

    @Override
    public void addHistory(VideoInfoBean videoInfoBean, int index, boolean vip) {

    }

    @Override
    public void clearHistory(VideoInfoBean videoInfoBean) {

    }


}
