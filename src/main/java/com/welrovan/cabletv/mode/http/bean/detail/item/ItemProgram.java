/*
 * Pairs an update status string and an int Type with a list of VodEntityVm episode wrappers, so
 * one item carries both the status text and the episodes it goes with.
 */
package com.welrovan.cabletv.mode.http.bean.detail.item;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 同一孙布局 更新状态+节目数据
 */

public class ItemProgram extends BaseEntity implements Serializable{
    private String update;
    /**
     * The field is named Type with a capital T, but its accessors are getType and setType. setType
     * can assign it without this. because the lower-case parameter type does not shadow it.
     */
    private int Type;
    /**
     * Holds VodEntityVm wrappers rather than bare VodEntity, so each episode's play state travels
     * with the list.
     */
    private List<VodEntityVm> vodList;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public List<VodEntityVm> getVodList() {
        return vodList;
    }

    public void setVodList(List<VodEntityVm> vodList) {
        this.vodList = vodList;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    @Override
    public String toString() {
        return "ItemProgram{" +
                "update='" + update + '\'' +
                ", Type=" + Type +
                ", vodList=" + vodList +
                '}';
    }
}
