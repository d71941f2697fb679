package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Look of a tab in one state: status 1 not selected, 2 selected with focus, 3 selected without focus.
 */
public class TabStatusStyle implements Serializable {
    private int status;
    private String bgImage;
    private String color;
    private int alpha;
    private int size;

    public int getStatus() {
        return status;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getSize() {
        return size;
    }
}
