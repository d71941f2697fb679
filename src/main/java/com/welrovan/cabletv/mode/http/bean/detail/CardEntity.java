/*
 * Plain data holder for one card: a name, a poster image URL with its display width and height,
 * and an intent string, each with a setter and getter, plus a toString that prints all five. Width
 * and height are ints, so a card whose values were never set reports 0 for both.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;

/**
 * ViewEntity下的入口地址
 */
public class CardEntity extends BaseEntity implements Serializable {
    private String name;//名称
    private int width;//显示图片宽
    private String poster_url;//显示图片地址
    /**
     * Stored and returned as one raw string; nothing in this class splits it on ';', so callers
     * must parse the parts and append ids such as vod_id themselves.
     */
    private String intent;//';'隔开的字段，field字段是显示的字段名称，对于进入详情的链接需要在里面拼接vod_id，或者app_code等。0:app_code, 1:field, 2:media_assets_id, 3:sp
    private int height;//显示图片高

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public String getIntent() {
        return intent;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "CardEntity{" +
                "name='" + name + '\'' +
                ", width=" + width +
                ", poster_url='" + poster_url + '\'' +
                ", intent='" + intent + '\'' +
                ", height=" + height +
                '}';
    }
}
