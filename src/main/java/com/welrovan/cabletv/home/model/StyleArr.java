/*
 * Serializable holder for a single name-background URL string, which reads null until its setter
 * is called.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class StyleArr implements Serializable{
    private String nameBackgroundUrl;

    public String getNameBackgroundUrl() {
        return nameBackgroundUrl;
    }

    public void setNameBackgroundUrl(String nameBackgroundUrl) {
        this.nameBackgroundUrl = nameBackgroundUrl;
    }
}
