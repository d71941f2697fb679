/*
 * Pairs a label URL with an integer position, both with plain getters and setters. The position is
 * 0 and the URL null until set.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class LabelNode implements Serializable {

    private String labelUrl;
    private int position;

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
