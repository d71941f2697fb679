/*
 * Carries one channel ID string, fixed at construction and read through getChannelId.
 */
package com.ant.standard.live.event.play;

public class GetChannelListEvent {
    private String channelId;

    public GetChannelListEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
