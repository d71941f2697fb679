/*
 * Holds the data for one media item. This covers item fields (sp, tags, vodId, model, episodes,
 * updatedEpisode, average, onlineTime, schTime), channel fields (channelId, serviceId,
 * channelLogo, channelName) and a title, cover, start time and end time. Nothing is derived or
 * validated; every value is returned exactly as stored.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.Arrays;

public class MediaContent implements Serializable {
    private String sp;
    /**
     * Kept as an array, and getTags returns the very array setTags stored, so changing an element
     * through either side changes it for every holder.
     */
    private String[] tags;
    private String vodId;
    private String model;
    private String episodes;
    private String updatedEpisode;
    private String average;
    private String onlineTime;
    private String schTime;

    /**
     * From here down, no field has a setter. They stay null unless filled by serialization or
     * reflection, so callers of getChannelId through getEndTime must expect null.
     */
    private String channelId;
    private String serviceId;
    private String channelLogo;

    /**
     * The title, cover and time-range values are separate from the item fields above. Nothing here
     * links startTime and endTime to schTime or onlineTime.
     */
    private String title;
    private String cover;
    private String channelName;
    private String startTime;
    private String endTime;

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String getUpdatedEpisode() {
        return updatedEpisode;
    }

    public void setUpdatedEpisode(String updatedEpisode) {
        this.updatedEpisode = updatedEpisode;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getSchTime() {
        return schTime;
    }

    public void setSchTime(String schTime) {
        this.schTime = schTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Each field is appended only when non-null, so an object with only vodId "12" set prints as
     * MediaContent{vodId='12'}. Tags are rendered with Arrays.toString, so an array of a and b
     * appears as [a, b].
     */
    @Override
    public String toString() {
        return "MediaContent{" +
                (sp == null ? "" : "sp='" + sp + '\'') +
                (tags == null ? "" : "tags='" + Arrays.toString(tags) + '\'') +
                (vodId == null ? "" : "vodId='" + vodId + '\'') +
                (model == null ? "" : "model='" + model + '\'') +
                (episodes == null ? "" : "episodes='" + episodes + '\'') +
                (updatedEpisode == null ? "" : "updatedEpisode='" + updatedEpisode + '\'') +
                (channelId == null ? "" : "channelId='" + channelId + '\'') +
                (serviceId == null ? "" : "serviceId='" + serviceId + '\'') +
                (channelLogo == null ? "" : "channelLogo='" + channelLogo + '\'') +
                (title == null ? "" : "title +='" + title + '\'') +
                (cover == null ? "" : "cover='" + cover + '\'') +
                (channelName == null ? "" : "channelName='" + channelName + '\'') +
                (startTime == null ? "" : "startTime='" + startTime + '\'') +
                (endTime == null ? "" : "endTime='" + endTime + '\'') +
                '}';
    }
}
