/*
 * Holds three integer settings for a node (image type, display value and resource index) with
 * plain accessors. All three are 0 until set.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class DyNode implements Serializable {

    private int imgType;
    private int display;
    private int resourceIndex;

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getResourceIndex() {
        return resourceIndex;
    }

    public void setResourceIndex(int resourceIndex) {
        this.resourceIndex = resourceIndex;
    }

    /**
     * Prints all three ints; for example imgType 1, display 0 and resourceIndex 2 give
     * DyNode{imgType=1, display=0, resourceIndex=2}.
     */
    @Override
    public String toString() {
        return "DyNode{" +
                "imgType=" + imgType +
                ", display=" + display +
                ", resourceIndex=" + resourceIndex +
                '}';
    }
}
