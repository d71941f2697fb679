/*
 * Carries every field that the detail head and the introduction page read for one title, as a
 * plain mutable bean with no logic. Each setter stores its value as given and each getter returns
 * it unchanged, so lists and nested objects are shared by reference with whoever set them.
 */
package com.welrovan.cabletv.mode.http.bean.detail.item;

import com.welrovan.cabletv.mode.http.bean.detail.PresenterEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 简介：what the detail head and the introduction page show of a title
 */
public class ItemIntroduction extends BaseEntity implements Serializable {
    private String name;
    /**
     * Kept as text alongside the display name; nothing here ties it to the other fields.
     */
    private String vodID;
    /** PayMark */
    private int payMark;
    /**
     * These text fields are null until set, and callers must handle null before display.
     */
    private String time;
    private String actors;
    private String kind;
    private String summary;
    private String imageH;
    private String imageV;
    /** episode text ("更新至10集" ...) */
    private String index;
    /** 1 collected, 0 not, -1 not logged in */
    private int isCollected;
    /**
     * The stored list itself is returned, so changes a caller makes to it show through here; it is
     * null until set.
     */
    private List<PresenterEntity> presenter;
    /**
     * Nested recommendation info travels with the introduction; it is null when no recommendation
     * was set.
     */
    private MyRecommendHttpResponseInfo myRecommendHttpResponseInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVodID() {
        return vodID;
    }

    public void setVodID(String vodID) {
        this.vodID = vodID;
    }

    public int getPayMark() {
        return payMark;
    }

    public void setPayMark(int payMark) {
        this.payMark = payMark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageH() {
        return imageH;
    }

    public void setImageH(String imageH) {
        this.imageH = imageH;
    }

    public String getImageV() {
        return imageV;
    }

    public void setImageV(String imageV) {
        this.imageV = imageV;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public List<PresenterEntity> getPresenter() {
        return presenter;
    }

    public void setPresenter(List<PresenterEntity> presenter) {
        this.presenter = presenter;
    }

    public MyRecommendHttpResponseInfo getMyRecommendHttpResponseInfo() {
        return myRecommendHttpResponseInfo;
    }

    public void setMyRecommendHttpResponseInfo(MyRecommendHttpResponseInfo myRecommendHttpResponseInfo) {
        this.myRecommendHttpResponseInfo = myRecommendHttpResponseInfo;
    }
}
