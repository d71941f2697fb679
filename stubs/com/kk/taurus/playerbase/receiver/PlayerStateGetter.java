/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.PlayerStateGetter: lets a receiver
 * read the player's state (IPlayer.STATE_*) and whether it is buffering.
 */
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    boolean isBuffering();
}
