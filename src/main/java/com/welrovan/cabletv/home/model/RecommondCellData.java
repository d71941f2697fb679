/*
 * A read-only holder: the three private fields have getters but no setters or constructor, so only
 * reflection or Java deserialization can fill them.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Data of one row of a recommendation cell.
 */
public class RecommondCellData implements Serializable {
    private String title;
    private String intent;
    private int mediaType;

    public String getTitle() {
        return title;
    }

    public String getIntent() {
        return intent;
    }

    public int getMediaType() {
        return mediaType;
    }
}
