/*
 * Carries a media type, asset name, poster URL and intent through getters only. It has no setters
 * and, unlike the other models here, does not implement Serializable.
 */
package com.welrovan.cabletv.home.model;

public class CellNodeData {

    private int mediaType;
    private String assetName;
    private String posterUrl;
    private String intent;

    public int getMediaType() {
        return mediaType;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getIntent() {
        return intent;
    }
}
