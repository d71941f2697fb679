/*
 * Groups a list of Tab, one TabsInfo exposed as roleInfo, and a list of CellsInfo into one object.
 * The setters store the given lists themselves, so later changes to those lists show through the
 * getters.
 */
package com.welrovan.cabletv.home.model;

import java.util.List;

public class DataPackage {
    private List<Tab> tabs;
    private TabsInfo roleInfo;
    private List<CellsInfo> cellsInfos;

    public TabsInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(TabsInfo roleInfo) {
        this.roleInfo = roleInfo;
    }


    public List<Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }


    public List<CellsInfo> getCellsInfos() {
        return cellsInfos;
    }

    public void setCellsInfos(List<CellsInfo> cellsInfos) {
        this.cellsInfos = cellsInfos;
    }

}
