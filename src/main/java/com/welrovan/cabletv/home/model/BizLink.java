/*
 * Pairs a link URL string with a BizLinkParams object, both read and replaced through plain
 * getters and setters with no checks.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class BizLink implements Serializable {
    private String linkURL;
    private BizLinkParams params;

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public BizLinkParams getParams() {
        return params;
    }

    public void setParams(BizLinkParams params) {
        this.params = params;
    }
}
