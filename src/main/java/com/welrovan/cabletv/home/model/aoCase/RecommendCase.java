package com.welrovan.cabletv.home.model.aoCase;

import java.io.Serializable;

/**
 * Option case of a recommended VOD cell (JSON in Option.recommendCase): the tag the cell reports as its view parameter and the image type (0 cover, else poster).
 */
public class RecommendCase implements Serializable {
    private String tag;
    private int imageType;

    public String getTag() {
        return tag;
    }

    public int getImageType() {
        return imageType;
    }
}
