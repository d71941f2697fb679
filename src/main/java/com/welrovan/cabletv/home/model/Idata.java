/*
 * Base data type with two protected boolean flags, isPixelsPlan and isBuildIn. Both are false
 * until set, and subclasses can read or write them directly or through the accessors.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class Idata implements Serializable {
    protected boolean isPixelsPlan;
    protected boolean isBuildIn;

    public boolean isPixelsPlan() {
        return isPixelsPlan;
    }

    public void setPixelsPlan(boolean pixelsPlan) {
        isPixelsPlan = pixelsPlan;
    }

    public boolean isBuildIn() {
        return isBuildIn;
    }

    public void setBuildIn(boolean buildIn) {
        isBuildIn = buildIn;
    }
}
