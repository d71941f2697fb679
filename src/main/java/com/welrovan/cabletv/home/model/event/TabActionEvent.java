package com.welrovan.cabletv.home.model.event;

/**
 * Asks the home screen to switch to the tab at position (posted sticky on the HOME key).
 */
public class TabActionEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
