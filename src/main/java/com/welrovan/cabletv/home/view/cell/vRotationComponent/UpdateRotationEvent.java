package com.welrovan.cabletv.home.view.cell.vRotationComponent;

/**
 * Posted by the vertical rotation container's timer: the title lists move to their next row.
 */
public class UpdateRotationEvent {
    private final boolean update;

    public UpdateRotationEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
