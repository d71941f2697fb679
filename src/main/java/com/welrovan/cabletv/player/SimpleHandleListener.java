/*
 * Implements every OnHandleListener callback as a no-op, so a caller can subclass it and override
 * only the events it needs.
 */
package com.welrovan.cabletv.player;

import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;

public class SimpleHandleListener implements OnHandleListener{
    @Override
    public void onBack() {

    }

    @Override
    public void onUp(int playPageIndex) {

    }

    @Override
    public void onDown(int playPageIndex) {

    }

    @Override
    public void onPlaySelect(VodEntityVm vm,int order) {

    }

    @Override
    public boolean onToggleScreen(int topicType) {
        // Returns false for every topicType unless a subclass overrides it.
        return false;
    }

    @Override
    public void onPlayNext(int playPageIndex) {

    }

    @Override
    public void onHandlerAgainPlay(int position) {

    }

    @Override
    public void onStartVip(int tag) {

    }

    @Override
    public void addHistory(VideoInfoBean videoInfoBean, int playTime, boolean sync) {

    }

    @Override
    public void clearHistory(VideoInfoBean videoInfoBean) {

    }


}
