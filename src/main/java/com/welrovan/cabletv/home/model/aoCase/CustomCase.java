/*
 * Pairs a provider string and a title row number with a CustomInfo payload, all set and read
 * through plain getters and setters.
 */
package com.welrovan.cabletv.home.model.aoCase;

import com.welrovan.cabletv.home.model.CustomInfo;

import java.io.Serializable;

public class CustomCase implements Serializable {
    private String provider;    //数据提供者
    private int titleRow;
    private CustomInfo info;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getTitleRow() {
        return titleRow;
    }

    public void setTitleRow(int titleRow) {
        this.titleRow = titleRow;
    }

    public CustomInfo getInfo() {
        return info;
    }

    public void setInfo(CustomInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // A null info prints as nothing after "info=", whereas a null provider prints as 'null'.
        return "CustomCase{" +
                "provider='" + provider + '\'' +
                ", titleRow=" + titleRow +
                ", info=" + (info == null ? "" : info.toString()) +
                '}';
    }
}
