/*
 * Bundles a data link, an int layout type, a String data key and a CellNodeStyle, all exposed
 * through getters only.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class CellNode implements Serializable {
    private String dataLink;
    // 1竖向列表; 2竖向居中表; 3 横向列表
    private int layoutType;

    // 1: 站创, 2: 全站通用
    private String dataKey;

    public int getLayoutType() {
        return layoutType;
    }

    public String getDataLink() {
        return dataLink;
    }

    private CellNodeStyle cellStyle;

    public CellNodeStyle getCellStyle() {
        return cellStyle;
    }

    /**
     * dataKey is a String even though its comment lists numbers, so compare it with "1" or "2"
     * rather than with ints.
     */
    public String getDataKey() {
        return dataKey;
    }
}
