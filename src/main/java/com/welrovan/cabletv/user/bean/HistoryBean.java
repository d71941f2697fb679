package com.welrovan.cabletv.user.bean;

import java.io.Serializable;

/**
 * Local watch record of one episode: the episode's vod id, the video (series) it belongs to, the
 * play time reached in ms and the episode position.
 */
public class HistoryBean implements Serializable {
    private final String id;
    private final String videoID;
    private final int playTime;
    private final int position;

    public HistoryBean(String id, String videoID, int playTime, int position) {
        this.id = id;
        this.videoID = videoID;
        this.playTime = playTime;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getVideoID() {
        return videoID;
    }

    public int getPlayTime() {
        return playTime;
    }

    public int getPosition() {
        return position;
    }
}
