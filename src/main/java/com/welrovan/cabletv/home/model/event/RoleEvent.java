/*
 * Carries an isRoleChanged flag that the constructor sets and that setRoleChanged can later
 * overwrite on the same instance.
 */
package com.welrovan.cabletv.home.model.event;

/**
 * 通知切换模式的通知
 */

public class RoleEvent {

    private boolean isRoleChanged;

    public RoleEvent(boolean isRoleChanged) {
        this.isRoleChanged = isRoleChanged;
    }

    public boolean isRoleChanged() {
        return isRoleChanged;
    }

    public void setRoleChanged(boolean roleChanged) {
        isRoleChanged = roleChanged;
    }
}
