/*
 * Declares no elements; it only holds three int play-mode constants, 0 to 2.
 */
package com.welrovan.cabletv.mode.http;

public @interface VodEntityState {
    //VE属性播放方式：0：全集播放  1：试看跳转  2：无试看监听
    int NORMAL_MODE = 0;
    int TRY_MODE = 1;
    int NO_PREVIEW_MODE = 2;
}
