/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.player.OnTimerUpdateListener: receivers that
 * implement it get the play position about once a second while playing.
 */
package com.kk.taurus.playerbase.player;

public interface OnTimerUpdateListener {
    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
