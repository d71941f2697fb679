/*
 * Holds media details for a cell: an isDy flag kept as an int, string identifiers and
 * descriptions, a watch-focus string, a loading image URL and a boolean flag. All of them are read
 * and replaced through plain getters and setters.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * "mediaInfo": {
 * "isDy": 1,
 * "importId": "8ed66368aca848ae86d8dfeca83fa0b3",
 * "thirdCategoryId": "HDECOLOGY_Career",
 * "indexDesc": "环保达人"
 * }
 */
public class CellMediaInfo implements Serializable {

    //0:非点播 1:点播
    private int isDy;
    private String importId;
    //点播id
    private String thirdCategoryId;
    private String indexDesc;

    private String watchFocus;

    private String loadingImgUrl;

    //台标itv左上角
    private boolean isTabChangeRequest;

    /**
     * The accessors follow the boolean property form isTabChangeRequest and setTabChangeRequest;
     * the setter assigns without "this." because its parameter name differs from the field's.
     */
    public boolean isTabChangeRequest() {
        return isTabChangeRequest;
    }

    public void setTabChangeRequest(boolean tabChangeRequest) {
        isTabChangeRequest = tabChangeRequest;
    }

    public int getIsDy() {
        return isDy;
    }

    /**
     * Stores any int: the field comment names only 0 and 1, but nothing here rejects other values.
     */
    public void setIsDy(int isDy) {
        this.isDy = isDy;
    }

    public String getImportId() {
        return importId;
    }

    public void setImportId(String importId) {
        this.importId = importId;
    }

    public String getThirdCategoryId() {
        return thirdCategoryId;
    }

    public void setThirdCategoryId(String thirdCategoryId) {
        this.thirdCategoryId = thirdCategoryId;
    }

    public String getIndexDesc() {
        return indexDesc;
    }

    public void setIndexDesc(String indexDesc) {
        this.indexDesc = indexDesc;
    }

    public String getWatchFocus() {
        return watchFocus;
    }

    public void setWatchFocus(String watchFocus) {
        this.watchFocus = watchFocus;
    }

    public String getLoadingImgUrl() {
        return loadingImgUrl;
    }

    public void setLoadingImgUrl(String loadingImgUrl) {
        this.loadingImgUrl = loadingImgUrl;
    }

    @Override
    public String toString() {
        // Leaves out isTabChangeRequest, so two objects that differ only in that flag print the
        // same text.
        return "CellMediaInfo{" +
                "isDy=" + isDy +
                ", importId='" + importId + '\'' +
                ", thirdCategoryId='" + thirdCategoryId + '\'' +
                ", indexDesc='" + indexDesc + '\'' +
                ", watchFocus='" + watchFocus + '\'' +
                ", loadingImgUrl='" + loadingImgUrl + '\'' +
                '}';
    }


}
