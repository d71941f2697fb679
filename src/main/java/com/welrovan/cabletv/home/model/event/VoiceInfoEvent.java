/*
 * Describes a voice message as a VoiceType saying which kind it is, plus the two strings
 * tabInfoVoice and contentOfTabInfoVoice; each field is null until its setter runs.
 */
package com.welrovan.cabletv.home.model.event;

public class VoiceInfoEvent {

    private VoiceType voiceType;

    private String tabInfoVoice;

    private String contentOfTabInfoVoice;

    public VoiceType getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(VoiceType voiceType) {
        this.voiceType = voiceType;
    }

    public String getTabInfoVoice() {
        return tabInfoVoice;
    }

    public void setTabInfoVoice(String tabInfoVoice) {
        this.tabInfoVoice = tabInfoVoice;
    }

    public String getContentOfTabInfoVoice() {
        return contentOfTabInfoVoice;
    }

    public void setContentOfTabInfoVoice(String contentOfTabInfoVoice) {
        this.contentOfTabInfoVoice = contentOfTabInfoVoice;
    }


    /**
     * voiceType stays null until setVoiceType assigns one of these constants, so a switch on
     * getVoiceType() throws NullPointerException for an unset event.
     */
    public enum VoiceType {
        TAB_VOICE, TAB_CONTENT_VOICE
    }
}
