/*
 * Carries one trivia item as three strings (vod_id, asset_import_id and name), with plain
 * accessors and no validation.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;

/**
 * 描述 花絮
 */

public class TriviaEntity extends BaseEntity implements Serializable{
    private String vod_id;
    private String asset_import_id;
    private String name;

    public String getVod_id() {
        return vod_id;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public String getAsset_import_id() {
        return asset_import_id;
    }

    public void setAsset_import_id(String asset_import_id) {
        this.asset_import_id = asset_import_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes, and string concatenation turns a null field into the
        // text null, for example TriviaEntity{vod_id='null', ...}.
        return "TriviaEntity{" +
                "vod_id='" + vod_id + '\'' +
                ", asset_import_id='" + asset_import_id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
