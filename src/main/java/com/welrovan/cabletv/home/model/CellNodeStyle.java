/*
 * Holds styling values for a title: text and background colors for the normal, focus and select
 * states as strings, and a bold flag, a title size and a show count as ints. Every field has a
 * getter and a setter that store the value unchanged.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class CellNodeStyle implements Serializable {
    /**
     * The colors stay as raw strings, and no parsing or format check happens here, so any
     * validation falls to the code that reads them.
     */
    private String titleColor;
    private String titleColorFocus;
    private String titleBgColor;
    private String titleBgColorFocus;
    private String titleBgColorSelect;
    /**
     * isbold is an int rather than a boolean, and the setter accepts any int.
     */
    private int isbold;
    private int titleSize;
    private int showNum;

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
