/*
 * Describes what to play on one channel: category and channel ids, an EPG id, a play type, a URL,
 * a try or expiry time, and begin and end time-shift values. getPlayType returns an empty string
 * whenever TextUtil.isNotEmpty rejects the stored type, so callers can compare it directly; the
 * other getters return fields as stored.
 */
package com.ant.standard.live.livemanager.bean;

import com.welrovan.cabletv.utils.TextUtil;

import java.io.Serializable;

public class CommonChannelPlayBean implements Serializable {
    private String cateId;
    private String channelId;

    private String epgId;
    private String playType;
    private int tryTimes;//试看时间或者服务器过期时间
    private String playUrl;
    /**
     * Accessors are getBTimeShift/setBTimeShift and geteTimeShift/seteTimeShift, which JavaBeans
     * introspection maps to the properties BTimeShift and eTimeShift, so renaming them changes
     * what bean-based tools see.
     */
    private long bTimeShift;
    private long eTimeShift;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setBTimeShift(long bTimeShift) {
        this.bTimeShift = bTimeShift;
    }

    public String getPlayType() {
        return TextUtil.isNotEmpty(playType) ? playType : "";
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public long getBTimeShift() {
        return bTimeShift;
    }

    public long geteTimeShift() {
        return eTimeShift;
    }

    public void seteTimeShift(long eTimeShift) {
        this.eTimeShift = eTimeShift;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    /**
     * Prints playType as stored, so it can show null where getPlayType would give an empty string.
     */
    @Override
    public String toString() {
        return "CommonChannelPlayBean{" +
                "cateId='" + cateId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", epgId='" + epgId + '\'' +
                ", playType='" + playType + '\'' +
                ", tryTimes=" + tryTimes +
                ", playUrl='" + playUrl + '\'' +
                ", bTimeShift=" + bTimeShift +
                ", eTimeShift=" + eTimeShift +
                '}';
    }
}
