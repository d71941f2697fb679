/*
 * Holds the asset name, poster URL and intent string that a child cell shows under one label; only
 * getters and a toString are defined.
 */
package com.welrovan.cabletv.home.model.vod;

import java.io.Serializable;

/**
 * What a child cell shows under one label: name, poster and jump intent.
 */
public class LabelData implements Serializable {
    private String assetName;
    private String posterUrl;
    private String intent;

    public String getAssetName() {
        return assetName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getIntent() {
        return intent;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, and a null one prints as the text null, e.g.
        // LabelData{assetName='null', ...}.
        return "LabelData{" +
                "assetName='" + assetName + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", intent='" + intent + '\'' +
                '}';
    }
}
