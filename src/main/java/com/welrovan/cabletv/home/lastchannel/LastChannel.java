/*
 * Serializable value holding a URL, an audio string, an integer state code and a state message.
 * Every field except audio is set only in the constructor. isValidUrl reports whether the URL is
 * non-null and non-empty.
 */
package com.welrovan.cabletv.home.lastchannel;

import android.text.TextUtils;

import java.io.Serializable;

public class LastChannel implements Serializable {

    private String url;
    private String audio;
    //状态码
    private int stateCode;
    //状态描述信息
    private String stateMSG;

    public LastChannel(String url, String audio, int stateCode, String stateMSG) {
        this.url = url;
        this.audio = audio;
        this.stateCode = stateCode;
        this.stateMSG = stateMSG;
    }


    public String getUrl() {
        return url;
    }

    /**
     * TextUtils.isEmpty is true for both null and length 0, so either counts as invalid.
     */
    public boolean isValidUrl(){
        return !TextUtils.isEmpty(url);
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getStateMSG() {
        return stateMSG;
    }

    @Override
    public String toString() {
        // No comma precedes audio, so the output reads like url='a'audio='b', stateCode=...
        return "LastChannel{" +
                "url='" + url + '\'' +
                "audio='" + audio + '\'' +
                ", stateCode=" + stateCode +
                ", stateMSG='" + stateMSG + '\'' +
                '}';
    }
}
