/*
 * Holds a flat list of WatchEntity highlights as one detail item, unlike WonderfulEntity's nested
 * lists. The setter keeps the caller's list reference.
 */
package com.welrovan.cabletv.mode.http.bean.detail.item;

import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 精彩看点
 */

public class ItemWonderful extends BaseEntity implements Serializable {
    /**
     * The list is one level deep: watchList.get(i) is one WatchEntity, so filling it from
     * WonderfulEntity means picking or flattening that class's inner lists.
     */
    private List<WatchEntity> watchList;
    public List<WatchEntity> getWatchList() {
        return watchList;
    }

    public void setWatchList(List<WatchEntity> watchList) {
        this.watchList = watchList;
    }

    @Override
    public String toString() {
        return "ItemWonderful{" +
                ", watchList=" + watchList +
                '}';
    }

}
