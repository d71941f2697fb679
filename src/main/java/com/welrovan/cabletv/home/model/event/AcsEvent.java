/*
 * Immutable event holding one reconnect flag, fixed at construction and read through isReconnect.
 */
package com.welrovan.cabletv.home.model.event;

public class AcsEvent {
    private boolean reconnect;

    public AcsEvent(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public boolean isReconnect() {
        return reconnect;
    }
}
