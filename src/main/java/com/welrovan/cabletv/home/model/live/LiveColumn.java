/*
 * Holds a live column's name and alias as strings; this class has getters only and assigns neither
 * field.
 */
package com.welrovan.cabletv.home.model.live;

import java.io.Serializable;

/**
 * A live column: name and alias.
 */
public class LiveColumn implements Serializable {
    private String name;
    private String alias;

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
