/*
 * Wraps a VodEntity through VM and adds playback state for one episode: a try mode, play and
 * continue flags, a continue time, an attached WatchEntity highlight, and whether that highlight
 * is playing. The entity is handed to VM's constructor. The extra fields start at false, 0 or null
 * and change only through their setters. ItemProgram keeps a list of these wrappers.
 */
package com.welrovan.cabletv.mode.http.bean.detail.item;

import com.welrovan.cabletv.mode.http.VM;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;

import java.io.Serializable;

/**
 * 描述 带集数的ViewModel
 */

public class VodEntityVm extends VM<VodEntity> implements Serializable {
    /**
     * tryMode is an int and stays 0 until setTryMode is called.
     */
    private int tryMode;
    private boolean isPlay;
    private boolean isContinue;
    /**
     * continueTime is stored apart from the isContinue flag, so setting either one leaves the
     * other as it was.
     */
    private int continueTime;
    private WatchEntity watchEntity;
    private boolean isPlayingWonderful; //正在播放精彩看点

    public boolean isPlayingWonderful() {
        return isPlayingWonderful;
    }

    public void setPlayingWonderful(boolean playingWonderful) {
        isPlayingWonderful = playingWonderful;
    }

    public WatchEntity getWatchEntity() {
        return watchEntity;
    }

    public void setWatchEntity(WatchEntity watchEntity) {
        this.watchEntity = watchEntity;
    }

    public int getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
    }

    /**
     * Passes the entity to VM's constructor and leaves every play field at its default.
     */
    public VodEntityVm(VodEntity entity) {
        super(entity);
    }

    public void setTryMode(int tryMode) {
        this.tryMode = tryMode;
    }

    public int getTryMode() {
        return tryMode;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    @Override
    public String toString() {
        // isPlayingWonderful and the wrapped VodEntity are not printed, so two objects that differ
        // only in those print the same text.
        return "VodEntityVm{" +
                "tryMode=" + tryMode +
                ", isPlay=" + isPlay +
                ", isContinue=" + isContinue +
                ", continueTime=" + continueTime +
                ", watchEntity=" + watchEntity +
                '}';
    }
}
