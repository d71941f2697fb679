/*
 * Mutable holder for an integer user state plus an optional payload of any type; no state codes
 * are defined here, and receivers must cast extraData themselves.
 */
package com.ant.standard.live.event.vip;

public class UserStateChangeEvent {
    private int userState;
    private Object extraData;

    /**
     * extraData stays null with this constructor.
     */
    public UserStateChangeEvent(int userState) {
        this.userState = userState;
    }

    public UserStateChangeEvent(int userState, Object extraData) {
        this.userState = userState;
        this.extraData = extraData;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
