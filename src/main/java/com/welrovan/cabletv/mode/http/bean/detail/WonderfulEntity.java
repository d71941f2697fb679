/*
 * Groups highlight entries into two nested lists, vod and index, where each outer element is
 * itself a list of WatchEntity. The accessors store and return these list references directly.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 精彩看点 集合
 */

public class WonderfulEntity extends BaseEntity implements Serializable {

    /**
     * The lists are two levels deep: vod.get(i).get(j) reaches one WatchEntity. A null outer list
     * and an empty inner list are therefore separate cases to handle.
     */
    private List<List<WatchEntity>> vod;
    private List<List<WatchEntity>> index;

    public List<List<WatchEntity>> getVod() {
        return vod;
    }

    public void setVod(List<List<WatchEntity>> vod) {
        this.vod = vod;
    }

    public List<List<WatchEntity>> getIndex() {
        return index;
    }

    public void setIndex(List<List<WatchEntity>> index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "WonderfulEntity{" +
                "vod=" + vod +
                ", index=" + index +
                '}';
    }
}
