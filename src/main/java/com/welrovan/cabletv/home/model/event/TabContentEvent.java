/*
 * Holds a list of CellsInfo that is null until setCellsInfos is called; the getter returns the
 * stored reference itself.
 */
package com.welrovan.cabletv.home.model.event;

import com.welrovan.cabletv.home.model.CellsInfo;

import java.util.List;

/**
 * 切换Tab之后，主页内容刷新的消息
 */

public class TabContentEvent {
    private List<CellsInfo> cellsInfos;

    public List<CellsInfo> getCellsInfos() {
        return cellsInfos;
    }

    public void setCellsInfos(List<CellsInfo> cellsInfos) {
        this.cellsInfos = cellsInfos;
    }
}
