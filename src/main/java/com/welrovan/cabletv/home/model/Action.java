/*
 * Holds one configured action as read-only data: an id, a type string, a list of string
 * parameters, a repeat count, and delay and duration values kept as doubles. It has getters only
 * and no setters.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 排骨通用action
 */
public class Action implements Serializable {
    private int repeat;
    private List<String> params;

    private double delay;
    private double duration;
    private String type;
    private int id;
    public static final String TAG = "Action";

    public double getDelay() {
        return delay;
    }

    public double getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public List<String> getParams() {
        return params;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getType() {
        return type;
    }

}
