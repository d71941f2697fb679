/*
 * Holds a provider string, an index and a title row number together with a CustomInfo payload,
 * each with a plain getter and setter.
 */
package com.welrovan.cabletv.home.model.aoCase;

import com.welrovan.cabletv.home.model.CustomInfo;

import java.io.Serializable;

public class SevenNewCase implements Serializable {
    private String provider;    //数据提供者
    private int index;
    private int titleRow;
    private CustomInfo info;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTitleRow() {
        return titleRow;
    }

    public void setTitleRow(int titleRow) {
        this.titleRow = titleRow;
    }

    /**
     * The accessor pair is named after CustomInfo, while the field itself is called info.
     */
    public CustomInfo getCustomInfo() {
        return info;
    }

    public void setCustomInfo(CustomInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Concatenation prints a null info as "null", unlike CustomCase, which prints an empty
        // value in that case.
        return "SevenNewCase{" +
                "provider='" + provider + '\'' +
                ", index=" + index +
                ", titleRow=" + titleRow +
                ", info=" + info +
                '}';
    }
}
