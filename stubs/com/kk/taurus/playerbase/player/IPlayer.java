/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.player.IPlayer: the states of a player and
 * the calls that every internal player (decoder plan) answers.
 */
package com.kk.taurus.playerbase.player;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public interface IPlayer {
    int STATE_END = -2;
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_PLAYBACK_COMPLETE = 6;

    void setDataSource(DataSource dataSource);

    /** Prepares the source set last and plays it from msc (ms) once prepared. */
    void start(int msc);

    void pause();

    void resume();

    void seekTo(int msc);

    void stop();

    void reset();

    void destroy();

    /** A decoder-specific option (the own decoders define their codes). */
    void option(int code, Bundle bundle);

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    int getState();
}
