package com.ant.standard.live;

/**
 * 直播打开结果回调
 */
public interface OnLaunchLiveListener {

    /**
     * 播放直播成功 -- 回调通知
     */
    void onOpenLiveSuccess();

    /**
     * 播放直播失败 -- 回调通知
     */
    void onOpenLiveFail(int errorCode, String errorMessage);
}
