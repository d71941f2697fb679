/*
 * A PresenterEntity whose constructor sets type to 2, so every writer starts out tagged with that
 * type value.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import java.io.Serializable;

/**
 * 描述 编剧
 */

public class WritersEntity extends PresenterEntity implements Serializable {

    public WritersEntity() {
        setType(2);
    }

    @Override
    public String toString() {
        return "ActorEntity{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }

}
