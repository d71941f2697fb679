/*
 * An immutable value for one collect or uncollect action; it is Serializable, so it can travel in
 * a Bundle or an Intent extra.
 */
package com.welrovan.cabletv.mode.event;

import java.io.Serializable;

/**
 * 收藏操作：the item id and whether it is now collected
 */
public class CollectEvent implements Serializable {
    private final String id;
    private final boolean isCollection;

    public CollectEvent(String id, boolean isCollection) {
        this.id = id;
        this.isCollection = isCollection;
    }

    public String getId() {
        return id;
    }

    public boolean isCollection() {
        return isCollection;
    }
}
