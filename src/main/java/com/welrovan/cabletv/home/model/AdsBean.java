/*
 * Carries an ad URL together with a pause time held in a long, set at construction and changeable
 * through setters; toString renders both, for example AdsBean{url='a.png', pauseTime=5}.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class AdsBean implements Serializable {
    private String url;
    private long pauseTime;

    /**
     * The only constructor takes both values, so no instance can be built without supplying a URL
     * and a pause time.
     */
    public AdsBean(String url, long pauseTime) {
        this.url = url;
        this.pauseTime = pauseTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    @Override
    public String toString() {
        return "AdsBean{" +
                "url='" + url + '\'' +
                ", pauseTime=" + pauseTime +
                '}';
    }
}
