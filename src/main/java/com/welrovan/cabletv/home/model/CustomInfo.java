/*
 * Carries the strings for one custom item (title, subtitle, score, resolution, vod_id and schTime)
 * through plain getters and setters with no checks. It is Serializable with no serialVersionUID
 * declared, so Java derives one from the class structure. Adding, removing or retyping fields
 * therefore changes that value and stops older serialized copies from being read back.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class CustomInfo implements Serializable {

    private String title;
    private String subtitle;
    /**
     * Score is a String, so no numeric range or format is enforced here.
     */
    private String score;
    private String resolution;
    private String vod_id;
    private String schTime;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVod_id() {
        return vod_id;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public String getSchTime() {
        return schTime;
    }

    public void setSchTime(String schTime) {
        this.schTime = schTime;
    }

    /**
     * Prints every field in order, including unset ones, which appear as the word null.
     */
    @Override
    public String toString() {
        return "CustomInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", score='" + score + '\'' +
                ", resolution='" + resolution + '\'' +
                ", vod_id='" + vod_id + '\'' +
                ", schTime='" + schTime + '\'' +
                '}';
    }

}
