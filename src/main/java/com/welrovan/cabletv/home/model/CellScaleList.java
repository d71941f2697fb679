/*
 * Describes one size variant of a cell poster: cell id, width, height, a size string, terminal
 * type, resolution, spans, format, and a poster id and URL. All of them are exposed through
 * getters only.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class CellScaleList implements Serializable {

    /**
     * cellid : 456
     * height : 90
     * size : 3*1
     * terminalType : 6
     * width : 190
     */

    private int cellid;
    private int height;
    private String posterUrl;
    /**
     * size keeps the raw string, like the form shown in the field comment above; spanX and spanY
     * are separate fields and are not computed from it here.
     */
    private String size;
    private int terminalType;
    private int width;
    private int posterId;

    private String resolution;
    private int spanX;
    private int spanY;
    private int format;

    public int getCellid() {
        return cellid;
    }

    public int getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getPosterId() {
        return posterId;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSize() {
        return size;
    }

    public int getSpanX() {
        return spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public int getWidth() {
        return width;
    }
}
