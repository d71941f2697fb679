package com.welrovan.cabletv.home.interfaces;

/**
 * Player contract; setPlayerPosition takes the on-screen x and y that ifOnScreenCanPlay returned.
 */
public interface IPlayer {

    //开始播放
    void startPlay();
    //停止播放
    void stop();
    //获取视频位置
    int[] ifOnScreenCanPlay();
    //设置播放视频位置
    void setPlayerPosition(int x, int y);
    //播放器名字
    String getPlayerName();
}
