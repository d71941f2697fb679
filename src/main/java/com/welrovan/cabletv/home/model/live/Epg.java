/*
 * Holds one programme entry's title, cover, poster list, channel name, channel logo and service
 * id; nothing in this class assigns the fields, which are only read through getters.
 */
package com.welrovan.cabletv.home.model.live;

import java.util.List;
import java.io.Serializable;

/**
 * The programme on a channel: title, cover, posters, channel name, logo and service id.
 */
public class Epg implements Serializable {
    private String title;
    private String cover;
    private List<String> posters;
    private String channelName;
    private String channelLogo;
    private String serviceId;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns the stored list itself, so a change made by a caller shows in this object.
     */
    public List<String> getPosters() {
        return posters;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public String getServiceId() {
        return serviceId;
    }
}
