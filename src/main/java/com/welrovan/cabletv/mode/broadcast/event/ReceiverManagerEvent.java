package com.welrovan.cabletv.mode.broadcast.event;

/**
 * Posted on the EventBus by BroadCastHelper's receivers. Type 0: network state, with state
 * "unavailable" or "available".
 */
public class ReceiverManagerEvent {
    public static final int TYPE_NETWORK = 0;
    public static final String STATE_UNAVAILABLE = "unavailable";
    public static final String STATE_AVAILABLE = "available";

    private final int type;
    private final String state;

    public ReceiverManagerEvent(int type, String state) {
        this.type = type;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public String getState() {
        return state;
    }
}
