/*
 * Carries a list of Tab plus an updateData flag; tabs starts null while updateData starts true.
 */
package com.welrovan.cabletv.home.model.event;

import com.welrovan.cabletv.home.model.Tab;

import java.util.List;

public class TabEvent {
    private List<Tab> tabs;
    /**
     * Because this defaults to true, isUpdateData reports true unless setUpdateData(false) is
     * called first.
     */
    private boolean updateData = true;

    public List<Tab> getTabs() {
        return tabs;
    }

    public boolean isUpdateData() {
        return updateData;
    }

    public void setUpdateData(boolean updateData) {
        this.updateData = updateData;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }
}
