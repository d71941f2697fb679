/*
 * Mutable holder for one guide entry that implements Serializable, so an instance can go through
 * Java serialization as a whole. The programme's span is held twice, as long stamps and as display
 * strings, and the setters keep the two forms independent: changing one never updates the other.
 */
package com.ant.standard.live.livemanager.bean;

import java.io.Serializable;

/**
 * A programme of a channel's guide, cached in the table CommonChannelProgramBean (status: 0 not started, 1 on air, 2 ended); hasSub (subscribed) is not a column.
 */
public class CommonChannelProgramBean implements Serializable {

    private int id;
    private long saveTimeMills;
    /**
     * A plain String; its format is whatever the caller stores.
     */
    private String date;
    private String channelId;
    private String epgId;
    private String name;
    /**
     * Both stamps default to 0 until set; no check keeps endTimeStamp at or after startTimeStamp.
     */
    private long startTimeStamp;
    private long endTimeStamp;
    private String startTime;
    private String endTime;
    /**
     * Held as a String, not a boolean; its text is stored without any check.
     */
    private String isreplay;
    /**
     * Nothing here limits it to the three values listed above; any int is stored.
     */
    private int status;
    /**
     * Not transient, so Java serialization carries it even though the table does not.
     */
    private boolean hasSub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSaveTimeMills() {
        return saveTimeMills;
    }

    public void setSaveTimeMills(long saveTimeMills) {
        this.saveTimeMills = saveTimeMills;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getIsreplay() {
        return isreplay;
    }

    public void setIsreplay(String isreplay) {
        this.isreplay = isreplay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasSub() {
        return hasSub;
    }

    public void setHasSub(boolean hasSub) {
        this.hasSub = hasSub;
    }
}
