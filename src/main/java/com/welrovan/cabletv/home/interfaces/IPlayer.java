package com.welrovan.cabletv.home.interfaces;

/**
 * Player contract; note setPlayerPosition takes height before width.
 */
public interface IPlayer {

    //开始播放
    void startPlay();
    //停止播放
    void stop();
    //获取视频位置
    int[] ifOnScreenCanPlay();
    //设置播放视频位置
    void setPlayerPosition(int height, int width);
    //播放器名字
    String getPlayerName();
}
