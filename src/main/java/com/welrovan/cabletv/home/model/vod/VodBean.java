/*
 * Holds one VOD programme's id, title, sp value, cover and poster list for reading through
 * getters; this class never assigns its fields.
 */
package com.welrovan.cabletv.home.model.vod;

import java.util.List;
import java.io.Serializable;

/**
 * A VOD programme: id, title, score (sp), cover and posters.
 */
public class VodBean implements Serializable {
    private String vod_id;
    private String title;
    private String sp;
    private String cover;
    private List<String> posters;

    public String getVod_id() {
        return vod_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSp() {
        return sp;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Hands back the stored list itself rather than a copy.
     */
    public List<String> getPosters() {
        return posters;
    }
}
