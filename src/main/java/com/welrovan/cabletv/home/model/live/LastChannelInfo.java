package com.welrovan.cabletv.home.model.live;

/**
 * The live channel to open: channel id and category id.
 */
public class LastChannelInfo {
    private String channelId;
    private String cateId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
