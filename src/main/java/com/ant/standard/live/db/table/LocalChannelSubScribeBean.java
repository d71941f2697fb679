/*
 * Mutable holder for one subscription row; the accessors copy values in and out with no checks, so
 * any field may be null or zero until a caller sets it.
 */
package com.ant.standard.live.db.table;

/**
 * A programme the user subscribed to, kept in the table LocalChannelSubScribeBean (startTime: the programme's start in ms, as text).
 */
public class LocalChannelSubScribeBean {

    /**
     * 0 until set; this class assigns no value itself.
     */
    private int id;
    private String cateId;
    private String channelName;
    private String channelNum;
    private String channelId;
    private String epgId;
    private String epgName;
    /**
     * Kept as a String: DateUtil.getChannelSubscribeTime runs it through Long.parseLong, so text
     * that is not a whole number, or null, makes that call throw NumberFormatException.
     */
    private String startTime;
    /**
     * A numeric long, unlike startTime, and independent of it: nothing here derives one from the
     * other.
     */
    private long saveTimeMills;
    /**
     * Exposed through isSub and setSub; false until set.
     */
    private boolean sub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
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

    public String getEpgName() {
        return epgName;
    }

    public void setEpgName(String epgName) {
        this.epgName = epgName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getSaveTimeMills() {
        return saveTimeMills;
    }

    public void setSaveTimeMills(long saveTimeMills) {
        this.saveTimeMills = saveTimeMills;
    }

    public boolean isSub() {
        return sub;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }
}
