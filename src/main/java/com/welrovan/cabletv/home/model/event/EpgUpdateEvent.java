/*
 * Holds one isEpgUpdate flag, which starts false and changes only through setEpgUpdate.
 */
package com.welrovan.cabletv.home.model.event;

public class EpgUpdateEvent {

    private boolean isEpgUpdate;

    public boolean isEpgUpdate() {
        return isEpgUpdate;
    }

    public void setEpgUpdate(boolean epgUpdate) {
        isEpgUpdate = epgUpdate;
    }
}
