/*
 * Holds just two strings, ret and retInfo, exposed by getters; no field is assigned within this
 * class.
 */
package com.welrovan.cabletv.home.model.live;

import java.io.Serializable;

/**
 * Recommended live channels (asset recommond).
 */
public class RecommondLive implements Serializable {
    private String ret;
    private String retInfo;

    public String getRet() {
        return ret;
    }

    public String getRetInfo() {
        return retInfo;
    }
}
