package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Title text of an entertainment container.
 */
public class TimeAxisFont implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
