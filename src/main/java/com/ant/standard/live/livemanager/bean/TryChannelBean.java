/*
 * Tracks trial viewing for one channel: the time already watched, the allowed trial time and
 * whether the trial has ended. isTryFinish changes only through setTryFinish, never on its own
 * when havePlayTime reaches tryTime.
 */
package com.ant.standard.live.livemanager.bean;

import java.io.Serializable;

public class TryChannelBean implements Serializable {
    private String channelId;
    private boolean isTryFinish;
    private long havePlayTime;// 试看当前频道已看时间
    private long tryTime;

    public long getTryTime() {
        return tryTime;
    }

    public void setTryTime(long tryTime) {
        this.tryTime = tryTime;
    }


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isTryFinish() {
        return isTryFinish;
    }

    public void setTryFinish(boolean tryFinish) {
        isTryFinish = tryFinish;
    }

    public long getHavePlayTime() {
        return havePlayTime;
    }

    public void setHavePlayTime(long havePlayTime) {
        this.havePlayTime = havePlayTime;
    }
}
