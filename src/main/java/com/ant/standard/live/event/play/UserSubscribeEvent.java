/*
 * Pairs a program's EPG ID with whether the user confirmed the subscription, so a receiver can act
 * on that one program. Both values come from the constructor and can be replaced through setters.
 */
package com.ant.standard.live.event.play;

/**
 * @Description 是否预约/提醒push事件
 */
public class UserSubscribeEvent {
    /**
     * 节目EPG_ID
     */
    private String epgId;
    /**
     * 是否确认预约
     */
    private boolean isSureSubscribe;

    public UserSubscribeEvent(String epgId, boolean isSureSubscribe) {
        this.epgId = epgId;
        this.isSureSubscribe = isSureSubscribe;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public boolean isSureSubscribe() {
        return isSureSubscribe;
    }

    public void setSureSubscribe(boolean sureSubscribe) {
        isSureSubscribe = sureSubscribe;
    }
}
