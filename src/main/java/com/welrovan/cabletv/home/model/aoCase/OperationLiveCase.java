/*
 * Wraps one int index exposed read-only; nothing in the class assigns it, so a new instance
 * reports 0.
 */
package com.welrovan.cabletv.home.model.aoCase;

public class OperationLiveCase {
    private int index;

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "OperationLiveCase{" +
                "index=" + index +
                '}';
    }
}
