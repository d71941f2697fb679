/*
 * Serializable bus event holding one flag, isUpdate, which RxBusHelper.postSwitchUser sets before
 * posting.
 */
package com.welrovan.cabletv.mode.event;

import java.io.Serializable;

/**
 * 切换用户后更新界面
 */

public class SwitchUserEvent implements Serializable {
    private boolean isUpdate;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
