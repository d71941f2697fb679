/*
 * Describes one placed image: id, asset URL, z order, cell position, width and height, a revert
 * flag and a list of ActionList, readable through getters.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

public class Image implements Serializable {

    private int id;
    private String assertUrl;
    private int zOrder;
    private int cellX;
    private int cellY;
    private int width;
    private int height;
    private boolean isRevert;
    private List<ActionList> actionList;

    /**
     * No setters are declared. Outside serialization or reflection, every field keeps its default
     * of 0, false or null.
     */
    public List<ActionList> getActionList() {
        return actionList;
    }

    public String getAssertUrl() {
        return assertUrl;
    }

    public int getCellX() {
        return cellX;
    }

    public int getCellY() {
        return cellY;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public boolean isRevert() {
        return isRevert;
    }

    public int getWidth() {
        return width;
    }

    public int getzOrder() {
        return zOrder;
    }
}
