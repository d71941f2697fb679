/*
 * Holds one channel's cached current and next program entries as a plain mutable record. Each
 * entry has an id, a name, start and end times, and matching timestamp strings, and the record
 * also carries its own id and an insertTime. Accessors store and return fields unchanged, with no
 * parsing or validation, so whoever fills the object must keep each entry's time and timestamp
 * strings consistent. Unlike the two channel beans, it does not implement Serializable.
 */
package com.ant.standard.live.db.table;

/**
 * 缓存直播的当前EPG
 */
public class CurrentEPGBean {

    private int id;
    private String channelId;
    private String currentEpgName;
    /**
     * insertTime is the only numeric time here; every entry time is kept as a String. A check such
     * as whether the current entry has ended therefore needs the caller to parse the matching end
     * timestamp first.
     */
    private long insertTime;
    private String currentEpgId;
    /**
     * Each start and end time appears twice, as a time string and a timestamp string. The two are
     * set separately, and nothing here derives one from the other.
     */
    private String currentStartTime;
    private String currentStartTimeStamps;
    private String currentEndTime;
    private String currentEndTimeStamps;
    /**
     * The next fields mirror the current ones for the following entry. To move next into current,
     * a caller must copy all five next values into their current counterparts and then overwrite
     * the next fields. Otherwise the record mixes data from two entries.
     */
    private String nextEpgId;
    private String nextEpgName;
    private String nextStartTime;
    private String nextStartTimeStamps;
    private String nextEndTime;
    private String nextEndTimeStamps;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCurrentEpgName() {
        return currentEpgName;
    }

    public void setCurrentEpgName(String currentEpgName) {
        this.currentEpgName = currentEpgName;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public String getCurrentEpgId() {
        return currentEpgId;
    }

    public void setCurrentEpgId(String currentEpgId) {
        this.currentEpgId = currentEpgId;
    }

    public String getCurrentStartTime() {
        return currentStartTime;
    }

    public void setCurrentStartTime(String currentStartTime) {
        this.currentStartTime = currentStartTime;
    }

    public String getCurrentStartTimeStamps() {
        return currentStartTimeStamps;
    }

    public void setCurrentStartTimeStamps(String currentStartTimeStamps) {
        this.currentStartTimeStamps = currentStartTimeStamps;
    }

    public String getCurrentEndTime() {
        return currentEndTime;
    }

    public void setCurrentEndTime(String currentEndTime) {
        this.currentEndTime = currentEndTime;
    }

    public String getCurrentEndTimeStamps() {
        return currentEndTimeStamps;
    }

    public void setCurrentEndTimeStamps(String currentEndTimeStamps) {
        this.currentEndTimeStamps = currentEndTimeStamps;
    }

    public String getNextEpgId() {
        return nextEpgId;
    }

    public void setNextEpgId(String nextEpgId) {
        this.nextEpgId = nextEpgId;
    }

    public String getNextEpgName() {
        return nextEpgName;
    }

    public void setNextEpgName(String nextEpgName) {
        this.nextEpgName = nextEpgName;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public String getNextStartTimeStamps() {
        return nextStartTimeStamps;
    }

    public void setNextStartTimeStamps(String nextStartTimeStamps) {
        this.nextStartTimeStamps = nextStartTimeStamps;
    }

    public String getNextEndTime() {
        return nextEndTime;
    }

    public void setNextEndTime(String nextEndTime) {
        this.nextEndTime = nextEndTime;
    }

    public String getNextEndTimeStamps() {
        return nextEndTimeStamps;
    }

    public void setNextEndTimeStamps(String nextEndTimeStamps) {
        this.nextEndTimeStamps = nextEndTimeStamps;
    }

    @Override
    public String toString() {
        // Prints all fields in declaration order with String values quoted, so a missing timestamp
        // shows as 'null' instead of disappearing from the output.
        return "CurrentEPGBean{" +
                "id=" + id +
                ", channelId='" + channelId + '\'' +
                ", currentEpgName='" + currentEpgName + '\'' +
                ", insertTime=" + insertTime +
                ", currentEpgId='" + currentEpgId + '\'' +
                ", currentStartTime='" + currentStartTime + '\'' +
                ", currentStartTimeStamps='" + currentStartTimeStamps + '\'' +
                ", currentEndTime='" + currentEndTime + '\'' +
                ", currentEndTimeStamps='" + currentEndTimeStamps + '\'' +
                ", nextEpgId='" + nextEpgId + '\'' +
                ", nextEpgName='" + nextEpgName + '\'' +
                ", nextStartTime='" + nextStartTime + '\'' +
                ", nextStartTimeStamps='" + nextStartTimeStamps + '\'' +
                ", nextEndTime='" + nextEndTime + '\'' +
                ", nextEndTimeStamps='" + nextEndTimeStamps + '\'' +
                '}';
    }
}
