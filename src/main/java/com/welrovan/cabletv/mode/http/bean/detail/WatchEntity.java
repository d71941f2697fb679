/*
 * Describes one highlight entry: three string identifiers, a name, a watch_focus text and two
 * image strings, each read and written through plain accessors. It is the element type of
 * WonderfulEntity's nested lists and of ItemWonderful's flat list, and a VodEntityVm can hold one
 * next to its episode.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;

/**
 * 精彩看点
 */

public class WatchEntity extends BaseEntity implements Serializable {
    /**
     * id, video_id and import_id are three separate identifiers; none of them is derived from
     * another.
     */
    private String id;
    private String video_id;
    private String name;
    private String watch_focus;
    private String import_id;
    /**
     * image_v and image_c are independent strings, so setting one leaves the other unchanged.
     */
    private String image_v;
    private String image_c;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWatch_focus() {
        return watch_focus;
    }

    public void setWatch_focus(String watch_focus) {
        this.watch_focus = watch_focus;
    }

    public String getImport_id() {
        return import_id;
    }

    public void setImport_id(String import_id) {
        this.import_id = import_id;
    }

    public String getImage_v() {
        return image_v;
    }

    public void setImage_v(String image_v) {
        this.image_v = image_v;
    }

    public String getImage_c() {
        return image_c;
    }

    public void setImage_c(String image_c) {
        this.image_c = image_c;
    }

    @Override
    public String toString() {
        // Prints seven fields, each in single quotes; a null field prints as 'null'.
        return "WatchEntity{" +
                "id='" + id + '\'' +
                ", video_id='" + video_id + '\'' +
                ", name='" + name + '\'' +
                ", watch_focus='" + watch_focus + '\'' +
                ", import_id='" + import_id + '\'' +
                ", image_v='" + image_v + '\'' +
                ", image_c='" + image_c + '\'' +
                '}';
    }
}
