/*
 * Abstract base that replaces TAG with the concrete subclass's simple name and exposes a protected
 * isDone flag.
 */
package com.welrovan.cabletv.home.model;

public abstract class IClass {

    protected String TAG = "IClass";
    protected boolean isDone = false;

    public IClass() {
        TAG = this.getClass().getSimpleName();
    }

    public boolean isDone() {
        return this.isDone;
    }
}
