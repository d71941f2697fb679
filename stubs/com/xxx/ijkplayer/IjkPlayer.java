/*
 * Stand-in for the ijkplayer decoder plan (com.xxx.ijkplayer.IjkPlayer, decoder plan 100), which
 * no registry serves. Decoding is a device's work, so this plays nothing: it reads no media and
 * goes through initialized, prepared, started, paused, stopped and completed as the calls ask,
 * its position running with the clock while started. The duration comes from the URI's query
 * (duration=<seconds>); without it the stream is live and never completes.
 */
package com.xxx.ijkplayer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

public class IjkPlayer extends BaseInternalPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DataSource mDataSource;
    private long mDurationMs;
    private long mPositionMs;
    private long mBaseRealtime;
    private int mStartPos;

    private final Runnable mPrepared = () -> {
        updateStatus(STATE_PREPARED);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_PREPARED, null);
        mPositionMs = Math.min(mStartPos, durationOrMax());
        run(EventKey.PLAYER_EVENT_ON_START);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
    };

    private final Runnable mCompleted = () -> {
        mPositionMs = mDurationMs;
        updateStatus(STATE_PLAYBACK_COMPLETE);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
    };

    private long durationOrMax() {
        return mDurationMs > 0 ? mDurationMs : Long.MAX_VALUE;
    }

    private void run(int eventCode) {
        startClock();
        updateStatus(STATE_STARTED);
        submitPlayerEvent(eventCode, null);
    }

    private void startClock() {
        mBaseRealtime = SystemClock.elapsedRealtime();
        if (mDurationMs > 0) {
            mHandler.postDelayed(mCompleted, Math.max(0, mDurationMs - mPositionMs));
        }
    }

    private void halt() {
        mPositionMs = getCurrentPosition();
        mHandler.removeCallbacks(mPrepared);
        mHandler.removeCallbacks(mCompleted);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        halt();
        mDataSource = dataSource;
        mPositionMs = 0;
        Uri uri = Uri.parse(dataSource.getData() == null ? "" : dataSource.getData());
        String duration = uri.isHierarchical() ? uri.getQueryParameter("duration") : null;
        mDurationMs = duration == null ? 0 : (long) (Double.parseDouble(duration) * 1000);
        updateStatus(STATE_INITIALIZED);
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    @Override
    public void start(int msc) {
        if (mDataSource == null) {
            return;
        }
        halt();
        mStartPos = msc;
        // Preparation is only posted to the main looper here, so the prepared, start and
        // render-start events all come on its next turn. An ijkplayer decoder fires them only
        // after it has opened and read the stream.
        mHandler.post(mPrepared);
    }

    @Override
    public void pause() {
        if (getState() == STATE_STARTED) {
            halt();
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(EventKey.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    @Override
    public void resume() {
        if (getState() == STATE_PAUSED) {
            run(EventKey.PLAYER_EVENT_ON_RESUME);
        }
    }

    @Override
    public void seekTo(int msc) {
        int state = getState();
        if (state != STATE_STARTED && state != STATE_PAUSED && state != STATE_PREPARED) {
            return;
        }
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, msc);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_SEEK_TO, bundle);
        halt();
        mPositionMs = Math.max(0, Math.min(msc, durationOrMax()));
        if (state == STATE_STARTED) {
            startClock();
        }
        // In this stub the seek completes at once, inside seekTo. With an ijkplayer decoder, the
        // seek-complete event comes only when the decoder reports that the seek has finished.
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
    }

    @Override
    public void stop() {
        halt();
        updateStatus(STATE_STOPPED);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_STOP, null);
    }

    @Override
    public void reset() {
        halt();
        mPositionMs = 0;
        updateStatus(STATE_IDLE);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_RESET, null);
    }

    @Override
    public void destroy() {
        halt();
        updateStatus(STATE_END);
        submitPlayerEvent(EventKey.PLAYER_EVENT_ON_DESTROY, null);
    }

    @Override
    public boolean isPlaying() {
        return getState() == STATE_STARTED;
    }

    @Override
    public int getCurrentPosition() {
        if (getState() != STATE_STARTED) {
            return (int) mPositionMs;
        }
        return (int) Math.min(mPositionMs + SystemClock.elapsedRealtime() - mBaseRealtime, durationOrMax());
    }

    @Override
    public int getDuration() {
        return (int) mDurationMs;
    }

    @Override
    public int getBufferPercentage() {
        // This stub gives a fixed value: 0 before the prepared state and 100 from it onward, going
        // by the order of the state constants. An ijkplayer-backed player instead reports the
        // share of the stream its decoder has buffered.
        return getState() >= STATE_PREPARED ? 100 : 0;
    }
}
