/*
 * Keeps an audio mode and an audio stream as two ints and can copy itself; because both fields are
 * primitives, a copy from clone shares no state with the original.
 */
package com.welrovan.cabletv.home.model;

import com.ixroria.log.LogUtils;

public class AudioBean implements Cloneable {
    /**
     * 音频模式
     */
    private int audioMode;

    /**
     * 音频流
     */
    private int audioStream;

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public int getAudioStream() {
        return audioStream;
    }

    public void setAudioStream(int audioStream) {
        this.audioStream = audioStream;
    }
    @Override
    public AudioBean clone() {
        AudioBean audioBean = null;
        try {
            audioBean = (AudioBean) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtils.e("AudioBean", "clone error", e);
        }
        return audioBean;
    }

    @Override
    public String toString() {
        // Renders single-quoted keys, for example mode 1 and stream 2 give {'audioMode': 1,
        // 'audioStream': 2}.
        return "{" +
                "'audioMode': " + audioMode +
                ", 'audioStream': " + audioStream +
                '}';
    }
}
