/*
 * Holds one episode range for the episode selector, given its bounds at construction, plus a
 * mutable flag for whether that range is currently selected.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import java.io.Serializable;

/**
 * A range of episodes ("1-10") in the episode selector.
 */
public class EpisodeRegionEntity implements Serializable {
    private final int min;
    private final int max;
    private boolean select;

    public EpisodeRegionEntity(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * The bounds are joined exactly as given, with no ordering check, so (1, 10) yields "1-10" and
     * (10, 1) yields "10-1".
     */
    public String getRegion() {
        return min + "-" + max;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
