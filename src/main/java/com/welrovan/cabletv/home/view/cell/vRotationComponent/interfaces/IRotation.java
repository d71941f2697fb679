/*
 * Callback contract for reporting a cell chosen within a numbered section.
 */
package com.welrovan.cabletv.home.view.cell.vRotationComponent.interfaces;

import com.welrovan.cabletv.home.model.Cell;

public interface IRotation {

    void onSelect(int section, Cell cell);

}
