package com.welrovan.cabletv.mode.http;

import java.io.Serializable;

/**
 * A list item for the views: wraps the model it shows (subclasses add view state).
 */
public class VM<T> implements Serializable {
    private final T model;

    public VM(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
