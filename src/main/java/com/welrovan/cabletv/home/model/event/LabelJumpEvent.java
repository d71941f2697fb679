package com.welrovan.cabletv.home.model.event;

/**
 * Posted (sticky) when the label row of a container selects another label.
 */
public class LabelJumpEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
