/*
 * Carries the state of one playback on the video cover as a single Serializable object. It holds
 * the entities behind what is playing, positions within the episode and wonderful lists, a type
 * code, an error type and a wonderful-playback flag. Every setter returns the same instance, so
 * callers can build and update it in one chained expression. Nothing is checked or derived here;
 * each getter returns exactly what was last set.
 */
package com.welrovan.cabletv.player.cover.video.bean;

import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemProgram;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;

import java.io.Serializable;

/**
 * Java serialization of an instance only succeeds when every non-null referenced entity is itself
 * serializable. Until a setter runs, references are null, the int fields are 0 and the flag is
 * false.
 */
public class VideoInfoBean implements Serializable {
    private DetailEntity detailEntity;
    private int type;
    private VodEntityVm vodEntity;
    /**
     * Index into an episode list, stored as given with no range check, so a caller may store -1 or
     * a value past the end of the list.
     */
    private int currentEpisodesPosition;
    private String errorType;
    private ItemProgram itemProgram;
    private ItemWonderful itemWonderful;
    private int currentWonderfulListPosition;
    private WatchEntity watchEntity;

    private boolean mIsPlayingWonderful;

    public WatchEntity getWatchEntity() {
        return watchEntity;
    }

    public VideoInfoBean setWatchEntity(WatchEntity watchEntity) {
        this.watchEntity = watchEntity;
        return this;
    }

    public ItemProgram getItemProgram() {
        return itemProgram;
    }

    public VideoInfoBean setItemProgram(ItemProgram itemProgram) {
        this.itemProgram = itemProgram;
        return this;
    }

    public ItemWonderful getItemWonderful() {
        return itemWonderful;
    }

    public VideoInfoBean setItemWonderful(ItemWonderful itemWonderful) {
        this.itemWonderful = itemWonderful;
        return this;
    }

    public String getErrorType() {
        return errorType;
    }

    public VideoInfoBean setErrorType(String errorType) {
        this.errorType = errorType;
        return this;
    }

    public int getCurrentEpisodesPosition() {
        return currentEpisodesPosition;
    }

    /**
     * Like the other setters, this returns this, so a caller can chain it, for example
     * setType(t).setCurrentEpisodesPosition(3).
     */
    public VideoInfoBean setCurrentEpisodesPosition(int currentEpisodesPosition) {
        this.currentEpisodesPosition = currentEpisodesPosition;
        return this;
    }

    public int getCurrentWonderfulListPosition() {
        return currentWonderfulListPosition;
    }

    public VideoInfoBean setCurrentWonderfulListPosition(int currentWonderfulListPosition) {
        this.currentWonderfulListPosition = currentWonderfulListPosition;
        return this;
    }

    public VodEntityVm getVodEntity() {
        return vodEntity;
    }

    public VideoInfoBean setVodEntity(VodEntityVm vodEntity) {
        this.vodEntity = vodEntity;
        return this;
    }

    public int getType() {
        return type;
    }

    /**
     * The meaning of each type value is left to callers, and the value is stored without
     * validation.
     */
    public VideoInfoBean setType(int type) {
        this.type = type;
        return this;
    }

    public DetailEntity getDetailEntity() {
        return detailEntity;
    }

    public VideoInfoBean setDetailEntity(DetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        return this;
    }

    /**
     * Covers the entity references, the type, the current episode position and the error type;
     * currentWonderfulListPosition and the wonderful flag do not appear in the output.
     */
    @Override
    public String
    toString() {
        return "VideoInfoBean{" +
                "detailEntity=" + detailEntity +
                ", type=" + type +
                ", vodEntity=" + vodEntity +
                ", watchEntity=" + watchEntity +
                ", currentEpisodesPosition=" + currentEpisodesPosition +
                ", errorType='" + errorType + '\'' +
                ", itemProgram=" + itemProgram +
                ", itemWonderful=" + itemWonderful +
                '}';
    }

    /**
     * Sets the flag read back by isPlayingWonderful and returns this for chaining.
     */
    public VideoInfoBean setIsWonderful(boolean isPlayingWonderful) {
        this.mIsPlayingWonderful = isPlayingWonderful;
        return this;
    }

    public boolean isPlayingWonderful() {
        return mIsPlayingWonderful;
    }
}
