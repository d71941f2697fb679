package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Style of a recommendation cell: ratio is "a:b", showNum the rows shown.
 */
public class CellStyle implements Serializable {
    private String ratio;
    private int showNum;

    public String getRatio() {
        return ratio;
    }

    public int getShowNum() {
        return showNum;
    }
}
