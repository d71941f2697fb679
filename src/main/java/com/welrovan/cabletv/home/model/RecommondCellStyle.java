/*
 * Holds title styling for a cell. It keeps text colours for normal and focused states, background
 * colours for normal, focused and selected states, and int values for title size, bold and
 * showNum, each with a plain getter and setter.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class RecommondCellStyle implements Serializable {

    /**
     * Colours are kept as strings; this class neither parses nor checks their format.
     */
    private String titleColor;
    private String titleColorFocus;
    private String titleBgColor;
    private String titleBgColorFocus;
    /**
     * titleSize, isbold and showNum default to 0, so a style with none of them set reports size 0
     * and isbold 0.
     */
    private int titleSize;
    /**
     * An int flag rather than a boolean, so nothing here limits it to 0 and 1.
     */
    private int isbold;
    private int showNum;
    private String titleBgColorSelect;

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleColorFocus() {
        return titleColorFocus;
    }

    public void setTitleColorFocus(String titleColorFocus) {
        this.titleColorFocus = titleColorFocus;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getTitleBgColorFocus() {
        return titleBgColorFocus;
    }

    public void setTitleBgColorFocus(String titleBgColorFocus) {
        this.titleBgColorFocus = titleBgColorFocus;
    }

    public String getTitleBgColorSelect() {
        return titleBgColorSelect;
    }

    public void setTitleBgColorSelect(String titleBgColorSelect) {
        this.titleBgColorSelect = titleBgColorSelect;
    }

    public int getIsbold() {
        return isbold;
    }

    public void setIsbold(int isbold) {
        this.isbold = isbold;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

}
