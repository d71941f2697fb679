/*
 * Serializable event wrapping a CellLayout, set in the constructor and replaceable through
 * setCellLayout.
 */
package com.welrovan.cabletv.home.model.event;

import com.welrovan.cabletv.home.view.cell.CellLayout;

import java.io.Serializable;

public class ComJumpEvent implements Serializable {

    /**
     * Serializing the event also serializes this CellLayout, so writing fails with
     * NotSerializableException if the held instance is not serializable.
     */
    private CellLayout cellLayout;

    public ComJumpEvent(CellLayout cellLayout) {
        this.cellLayout = cellLayout;
    }

    public CellLayout getCellLayout() {
        return cellLayout;
    }

    public void setCellLayout(CellLayout cellLayout) {
        this.cellLayout = cellLayout;
    }
}
