/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.entity.DataSource: what to play (URL in
 * data), its title, tag, start position, front cover and a free payload.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

/**
 * Holds fewer fields than the library's DataSource, which also carries an id, a Uri, request
 * headers, an assets path and a raw resource id.
 */
public class DataSource implements Serializable {

    private String data;
    private String title;
    private String tag;
    private int startPos;
    private String frontCover;
    private Object any;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public DataSource(String data, String title) {
        this.data = data;
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public Object getAny() {
        return any;
    }

    public void setAny(Object any) {
        this.any = any;
    }

    @Override
    public String toString() {
        return "DataSource{data='" + data + "', title='" + title + "', tag='" + tag + "', startPos=" + startPos + '}';
    }
}
