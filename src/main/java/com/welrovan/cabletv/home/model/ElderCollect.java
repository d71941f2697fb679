/*
 * Wraps a result made of a ret code and a retInfo message, both strings, plus a list of
 * DyHistoryVodBean, each with a plain getter and setter.
 */
package com.welrovan.cabletv.home.model;

import java.util.List;

public class ElderCollect {

    private String ret;
    private String retInfo;
    /**
     * Stored and returned as the same reference; it is null until setList is called.
     */
    private List<DyHistoryVodBean> list;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getRet() {
        return ret;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setList(List<DyHistoryVodBean> list) {
        this.list = list;
    }

    public List<DyHistoryVodBean> getList() {
        return list;
    }

}
