package com.welrovan.cabletv.home.model.event;

/**
 * Asks the seven-new cells to move left (110) or right (111).
 */
public class MoveSevenNewViewEvent {
    private int action;

    public void setAction(int action) {
        this.action = action;
    }
}
