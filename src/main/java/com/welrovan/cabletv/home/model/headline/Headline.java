/*
 * Holds one headline name as a string, read and written through its getter and setter.
 */
package com.welrovan.cabletv.home.model.headline;

import java.io.Serializable;

/**
 * One headline: its name.
 */
public class Headline implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
