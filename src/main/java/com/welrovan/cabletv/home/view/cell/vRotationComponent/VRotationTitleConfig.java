/*
 * Holds the title-bar settings of the rotation component: text size, colour strings for normal,
 * focused and selected states, a show count, a width ratio kept as a string, and the interval
 * between automatic switches.
 */
package com.welrovan.cabletv.home.view.cell.vRotationComponent;

class VRotationTitleConfig {
    private int titleSize;
    /**
     * All colours are stored as strings and are not parsed by any method of this class.
     */
    private String titleColor;
    private String titleColorFocus;
    private String titleBgColor;
    private String titleBgColorFocus;
    private String titleBgColorSelect;
    private int showNum;
    private String widthRatio;

    /**
     * 轮播切换间隔时间
     */
    private int intervalTime;

    int getTitleSize() {
        return titleSize;
    }

    void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    String getTitleColor() {
        return titleColor;
    }

    void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    String getTitleColorFocus() {
        return titleColorFocus;
    }

    void setTitleColorFocus(String titleColorFocus) {
        this.titleColorFocus = titleColorFocus;
    }

    String getTitleBgColor() {
        return titleBgColor;
    }

    void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    String getTitleBgColorFocus() {
        return titleBgColorFocus;
    }

    void setTitleBgColorFocus(String titleBgColorFocus) {
        this.titleBgColorFocus = titleBgColorFocus;
    }

    String getTitleBgColorSelect() {
        return titleBgColorSelect;
    }

    void setTitleBgColorSelect(String titleBgColorSelect) {
        this.titleBgColorSelect = titleBgColorSelect;
    }

    int getShowNum() {
        return showNum;
    }

    void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    /**
     * This is the only public accessor; the others are package-private.
     */
    public String getWidthRatio() {
        return widthRatio;
    }

    void setWidthRatio(String widthRatio) {
        this.widthRatio = widthRatio;
    }

    /**
     * Returned exactly as stored, with no default applied when unset.
     */
    int getIntervalTime() {
        return intervalTime;
    }

    void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }
}
