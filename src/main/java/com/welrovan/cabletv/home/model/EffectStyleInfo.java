/*
 * Pairs an import id with a background URL, both kept exactly as given with plain getters and
 * setters and no validation of either value.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class EffectStyleInfo implements Serializable {
    private String importId;
    private String backgroundUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getImportId() {
        return importId;
    }

    public void setImportId(String importId) {
        this.importId = importId;
    }
}
