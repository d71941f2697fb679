/*
 * A Serializable bean that carries the styling of a slide or carousel column. It holds a type
 * flag, a width ratio, the title size, and title and title-background colours for the normal,
 * focused and selected states. It also holds a count of items to show and a rotation interval.
 * Every value except the type is kept as the raw string it was given, and toString dumps them all
 * for logging.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes older serialized copies unreadable.
 */
public class SlideStyle implements Serializable {


    /**
     * As a primitive it reads 0 until set, so an object that never had its type assigned reports
     * the same value as type 0.
     */
    private int slideType; //精选传0,精品只传1
    private String widthRatio;//精品课程表中的精品栏目的宽度的占比；占125设置布局宽为0.125，占126设置为0.126
    private String titleSize; //精品课程表的精品栏目的标题大小
    private String titleColor; //精选课程表的精选栏目的标题颜色
    private String titleColorFocus; //精选课程表的精选栏目当焦点状态时的标题颜色
    private String titleBgColor;//精选课程表的精选栏目的非焦点状态时的标题背景颜色
    private String titleBgColorFocus; //精选课程表的精选栏目当焦点状态时的标题背景颜色
    private String titleBgColorSelect;//精选课程表的精选栏目当选中状态时的标题背景颜色
    private String showNum;  //精选课程表展示的节目数量；例如2表示只显示前2个节目
    private String intervalTime;//精选课程表的精选栏目中的所有轮播图轮播的的间隔时间；例如2表示间隔两秒切换图片

    /**
     * The no-arg constructor leaves every String field null, so each String getter returns null
     * until its setter runs.
     */
    public SlideStyle() {
    }

    public void setSlideType(int slideType) {
        this.slideType = slideType;
    }

    public int getSlideType() {
        return slideType;
    }

    public void setWidthRatio(String widthRatio) {
        this.widthRatio = widthRatio;
    }

    public String getWidthRatio() {
        return widthRatio;
    }

    public void setTitleSize(String titleSize) {
        this.titleSize = titleSize;
    }

    public String getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColorFocus(String titleColorFocus) {
        this.titleColorFocus = titleColorFocus;
    }

    public String getTitleColorFocus() {
        return titleColorFocus;
    }


    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColorFocus(String titleBgColorFocus) {
        this.titleBgColorFocus = titleBgColorFocus;
    }

    public String getTitleBgColorFocus() {
        return titleBgColorFocus;
    }

    public void setTitleBgColorSelect(String titleBgColorSelect) {
        this.titleBgColorSelect = titleBgColorSelect;
    }

    public String getTitleBgColorSelect() {
        return titleBgColorSelect;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public String getShowNum() {
        return showNum;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    @Override
    public String toString() {
        // slideType is numeric but is wrapped in quotes here like the strings, and any unset
        // String field prints as null.
        return "SlideStyle{" +
                "slideType='" + slideType + '\'' +
                ", widthRatio='" + widthRatio + '\'' +
                ", titleSize='" + titleSize + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", titleColorFocus='" + titleColorFocus + '\'' +
                ", titleBgColor='" + titleBgColor + '\'' +
                ", titleBgColorFocus='" + titleBgColorFocus + '\'' +
                ", titleBgColorSelect='" + titleBgColorSelect + '\'' +
                ", showNum='" + showNum + '\'' +
                ", intervalTime='" + intervalTime + '\'' +
                '}';
    }
}
