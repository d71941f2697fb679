package com.welrovan.cabletv.mode.http.bean.detail;

import java.io.Serializable;

/**
 * A person of a title: type 0 actor, 1 director, 2 writer (set by the subclasses).
 */
public class PresenterEntity implements Serializable {
    protected int type;
    protected String id;
    protected String name;
    protected String avatar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
