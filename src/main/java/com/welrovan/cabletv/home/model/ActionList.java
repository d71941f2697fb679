/*
 * Pairs an event name with a list of integer ids, both exposed through getters with no setters.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

public class ActionList implements Serializable {
    private String event;
    private List<Integer> id;

    public String getEvent() {
        return event;
    }

    public List<Integer> getId() {
        return id;
    }
}
