/*
 * Shows a loading indicator while the player prepares or buffers, and hides it once playback
 * proceeds, an error occurs or a seek is under way. Visibility follows player event codes, with an
 * isSeeking flag keeping the indicator hidden between a seek start and the events that end it.
 * Producer events -117 and -116 show and hide it, the reverse of the error cover's handling of the
 * same codes.
 */
package com.welrovan.cabletv.player.cover.topic1;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.welrovan.cabletv.player.R;

public class Topic1LoadingCover extends BaseCover implements OnViewKeyListener {

    /**
     * Set by player event -99013 and cleared by the events of the first case group; while set, the
     * second case group keeps the indicator hidden.
     */
    private boolean isSeeking = false;

    public Topic1LoadingCover(Context context) {
        super(context);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter playerStateGetter = getPlayerStateGetter();
        // On attach the indicator mirrors the current buffering state, but only in a playback
        // state; otherwise it keeps its existing visibility.
        if (playerStateGetter != null && isInPlaybackState(playerStateGetter)) {
            setLoadingState(playerStateGetter.isBuffering());
        }
    }

    @Override
    public void onProducerEvent(int eventCode, Bundle bundle) {
        super.onProducerEvent(eventCode, bundle);
        switch (eventCode) {
            // The error cover hides on -117 and shows on -116, so these two events never leave
            // both covers visible.
            case -117:
                setLoadingState(true);
                break;
            case -116:
                setLoadingState(false);
                break;
        }
    }

    // the player states end, error, idle, initialized and stopped do not count as playback
    private boolean isInPlaybackState(PlayerStateGetter playerStateGetter) {
        int state = playerStateGetter.getState();
        return state != IPlayer.STATE_END &&
                state != IPlayer.STATE_ERROR &&
                state != IPlayer.STATE_IDLE &&
                state != IPlayer.STATE_INITIALIZED &&
                state != IPlayer.STATE_STOPPED;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                isSeeking = false;
                setLoadingState(false);
                break;
            case -99050:
            case -99010:
            case -99001:
            case -106:
            case -105:
            case 3100:
                // Trace: -99013 then -99050 leaves the indicator hidden; once -99014 clears
                // isSeeking, a later -99010 shows it.
                setLoadingState(!isSeeking);
                break;
            case -99013:
                isSeeking = true;
                setLoadingState(!isSeeking);
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setLoadingState(false);
    }

    private void setLoadingState(boolean show) {
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_loading_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(2);
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        if (getView().getVisibility() != View.VISIBLE) {
            return false;
        }
        return false;
    }

    @Override
    public boolean onViewKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onViewKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
}
