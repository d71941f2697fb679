/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.player.BaseInternalPlayer: base of the
 * internal players (decoder plans). It keeps the state and hands player and error events to the
 * framework; a state change goes out as event -99031 with the new state in int_data. The players
 * that are started are the ones whose sound the box's audio reports (isAnyStarted).
 */
package com.kk.taurus.playerbase.player;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseInternalPlayer implements IPlayer {

    private static final Set<BaseInternalPlayer> sStarted = Collections.newSetFromMap(new WeakHashMap<>());

    private int mCurrentState = STATE_IDLE;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    public final void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public final void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    protected final void submitErrorEvent(int eventCode, Bundle bundle) {
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }

    protected final void updateStatus(int status) {
        mCurrentState = status;
        if (status == STATE_STARTED) {
            sStarted.add(this);
        } else {
            sStarted.remove(this);
        }
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, status);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    /** Whether one of the players is started, so playing sound on the box. */
    public static boolean isAnyStarted() {
        return !sStarted.isEmpty();
    }

    @Override
    public void option(int code, Bundle bundle) {
    }

    @Override
    public final int getState() {
        return mCurrentState;
    }
}
