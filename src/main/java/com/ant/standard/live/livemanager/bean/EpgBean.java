/*
 * Serializable holder for one programme's identity and span; the accessors store and return values
 * unchanged, with no checks.
 */
package com.ant.standard.live.livemanager.bean;

import java.io.Serializable;

/**
 * The programme a channel is playing back (null while it plays live).
 */
public class EpgBean implements Serializable {

    private String epgId;
    private String epgName;
    /**
     * The stamps are longs defaulting to 0, and the startTime and endTime strings beside them are
     * set separately; no setter derives one form from the other, so the two can disagree if a
     * caller sets only one.
     */
    private long startTimeStamp;
    private long endTimeStamp;
    private String startTime;
    private String endTime;

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public String getEpgName() {
        return epgName;
    }

    public void setEpgName(String epgName) {
        this.epgName = epgName;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
