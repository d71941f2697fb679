/*
 * Wraps a list of PresenterEntity objects as one detail item. Because WritersEntity extends
 * PresenterEntity, the list can also hold writers, and the accessors pass the list reference
 * through unchanged.
 */
package com.welrovan.cabletv.mode.http.bean.detail.item;

import com.welrovan.cabletv.mode.http.bean.detail.PresenterEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ItemActor extends BaseEntity implements Serializable{

    private List<PresenterEntity> presenter;

    public List<PresenterEntity> getPresenter() {
        return presenter;
    }

    public void setPresenter(List<PresenterEntity> presenter) {
        this.presenter = presenter;
    }

    @Override
    public String toString() {
        // Prints the list through each element's own toString, or null when no list was set.
        return "ItemActor{" +
                "presenter=" + presenter +
                '}';
    }
}
