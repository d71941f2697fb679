package com.welrovan.cabletv.home.model.event;

/**
 * Posted (sticky) when the focus enters another page of the content: the direction of the move and the page position.
 */
public class ContentSelectEvent {
    private int direction;
    private int selectPosition;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
