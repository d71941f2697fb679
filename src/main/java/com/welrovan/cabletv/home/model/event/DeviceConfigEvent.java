/*
 * Carries one isConfigOver flag, which is false by default until setConfigOver changes it.
 */
package com.welrovan.cabletv.home.model.event;

/**
 * 用于机顶盒初始化的Event
 */

public class DeviceConfigEvent {

    private boolean isConfigOver;

    public boolean isConfigOver() {
        return isConfigOver;
    }

    public void setConfigOver(boolean configOver) {
        isConfigOver = configOver;
    }
}
