/*
 * Event with one shouldCheck flag set only by the constructor; toString renders it as
 * ChildLockEvent{shouldCheck=true} or ChildLockEvent{shouldCheck=false}.
 */
package com.welrovan.cabletv.home.model.event;

public class ChildLockEvent {

    private boolean shouldCheck;

    public ChildLockEvent(boolean shouldCheck) {
        this.shouldCheck = shouldCheck;
    }

    public boolean isShouldCheck() {
        return shouldCheck;
    }

    @Override
    public String toString() {
        return "ChildLockEvent{" +
                "shouldCheck=" + shouldCheck +
                '}';
    }
}
