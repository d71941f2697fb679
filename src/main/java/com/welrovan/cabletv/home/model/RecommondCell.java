/*
 * Describes one recommended cell: an int layout type, dynamic flag and media type, a dataLink
 * string, and nested RecommondCellStyle and RecommondCellData objects, all with plain accessors.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class RecommondCell implements Serializable {

    private int layoutType;
    /**
     * Stored as an int rather than a boolean; this class gives its values no meaning, and it
     * starts at 0.
     */
    private int isDynamic;
    private int mediaType;
    private String dataLink;
    /**
     * Both nested objects stay null until set, so readers should expect getCellStyle and getData
     * to return null.
     */
    private RecommondCellStyle cellStyle;
    private RecommondCellData data;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getIsDynamic() {
        return isDynamic;
    }

    public void setIsDynamic(int isDynamic) {
        this.isDynamic = isDynamic;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getDataLink() {
        return dataLink;
    }

    public void setDataLink(String dataLink) {
        this.dataLink = dataLink;
    }

    public RecommondCellStyle getCellStyle() {
        return cellStyle;
    }

    public void setCellStyle(RecommondCellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    public RecommondCellData getData() {
        return data;
    }

    public void setData(RecommondCellData data) {
        this.data = data;
    }

}
