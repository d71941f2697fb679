/*
 * Shows a buffering indicator and publishes its visibility as key_video_show_load in the group
 * values. Some player events hide it and others show it unless a seek is flagged. -99013 sets
 * isSeeking, so later show events keep it hidden until a hide event clears the flag. On attach it
 * follows the player's buffering flag in a playback state, and any error hides it.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;

/**
 * <p>
 * 加载缓冲loading
 */
public class VideoLoadingCover extends BaseCover implements OnViewKeyListener {

    public VideoLoadingCover(Context context) {
        super(context);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter playerStateGetter = getPlayerStateGetter();
        if (playerStateGetter != null) {
            // In a playback state the buffering flag decides; otherwise the cover ends up
            // hidden.
            if (isInPlaybackState(playerStateGetter)) {
                setLoadingState(playerStateGetter.isBuffering());
                return;
            }
        }
        setLoadingState(false);
    }

    /**
     * True from a -99013 event until one of the hide events; while true, show events keep the
     * indicator hidden.
     */
    private boolean isSeeking = false;
    /**
     * States end, error, idle, initialized and stopped are not playback. This is the front cover's
     * list without playback complete.
     */
    private boolean isInPlaybackState(PlayerStateGetter playerStateGetter) {
        int state = playerStateGetter.getState();
        return state != IPlayer.STATE_END
                && state != IPlayer.STATE_ERROR
                && state != IPlayer.STATE_IDLE
                && state != IPlayer.STATE_INITIALIZED
                && state != IPlayer.STATE_STOPPED;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                // Clearing the flag here lets the next show event display the indicator again.
                isSeeking=false;
                setLoadingState(false);
                break;
            case -99013:
                // With the flag set, the shared branch below hides the indicator, since it passes
                // !isSeeking.
                isSeeking=true;
                // falls through
            case -99050:
            case -99010:
            case -99001:
            case -106:
            case -105:
            case 3100:
                // E.g. after -99013, a later -99010 keeps it hidden; after -99011, the same -99010
                // shows it.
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
        // Visibility and the group value change together, so readers of key_video_show_load see
        // the same state as the screen.
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("key_video_show_load", show);
    }

    @Override
    public View onCreateCoverView(Context context) {
        // The layout comes from getLayoutId, which a subclass can override.
        return View.inflate(context, getLayoutId(), null);
    }

    public int getLayoutId() {
        return R.layout.layout_loading_cover;
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(PlayerBaseCover.COVER_LEVEL_LOADING);
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        // Returns false whether or not the indicator is visible, so no key is consumed.
        if (getView().getVisibility() != View.VISIBLE)
            return false;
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
