/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.player.AVPlayer: the framework's player. It
 * loads the internal player of a decoder plan (PlayerConfig) by reflection, passes a data source
 * through the data provider when one is set, keeps the buffering state, and sends timer updates
 * (-99019: int_arg1 position, int_arg2 duration, int_arg3 buffer percentage) once a second while
 * playing.
 */
package com.kk.taurus.playerbase.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.provider.IDataProvider;

public final class AVPlayer {

    private static final String TAG = "AVPlayer";
    private static final int TIMER_PERIOD = 1000;

    private final Context mContext;
    private BaseInternalPlayer mInternalPlayer;
    private IDataProvider mDataProvider;
    private DataSource mDataSource;
    private boolean mDataReady;
    private static final int NO_START = Integer.MIN_VALUE;
    private int mPendingStart = NO_START;
    private boolean mBuffering;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if (mInternalPlayer == null || mInternalPlayer.getState() != IPlayer.STATE_STARTED) {
                return;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, mInternalPlayer.getCurrentPosition());
            bundle.putInt(EventKey.INT_ARG2, mInternalPlayer.getDuration());
            bundle.putInt(EventKey.INT_ARG3, mInternalPlayer.getBufferPercentage());
            callBackPlayerEvent(EventKey.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            mHandler.postDelayed(this, TIMER_PERIOD);
        }
    };

    public AVPlayer(Context context, int planId) {
        mContext = context;
        loadInternalPlayer(planId);
    }

    private void loadInternalPlayer(int planId) {
        DecoderPlan plan = PlayerConfig.getPlan(planId);
        if (plan == null) {
            plan = PlayerConfig.getPlan(PlayerConfig.getDefaultPlanId());
        }
        if (plan == null) {
            Log.e(TAG, "no decoder plan for id " + planId);
            return;
        }
        try {
            Class<?> clazz = Class.forName(plan.getClassPath());
            Object player;
            try {
                player = clazz.getConstructor(Context.class).newInstance(mContext);
            } catch (NoSuchMethodException e) {
                player = clazz.getConstructor().newInstance();
            }
            mInternalPlayer = (BaseInternalPlayer) player;
        } catch (Exception e) {
            Log.e(TAG, "can't load decoder " + plan, e);
            return;
        }
        mInternalPlayer.setOnPlayerEventListener(this::onInternalPlayerEvent);
        mInternalPlayer.setOnErrorEventListener(this::callBackErrorEvent);
    }

    private void onInternalPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case EventKey.PLAYER_EVENT_ON_BUFFERING_START:
                mBuffering = true;
                break;
            case EventKey.PLAYER_EVENT_ON_BUFFERING_END:
                mBuffering = false;
                break;
            case EventKey.PLAYER_EVENT_ON_STATUS_CHANGE:
                mHandler.removeCallbacks(mTimer);
                if (bundle.getInt(EventKey.INT_DATA) == IPlayer.STATE_STARTED) {
                    mHandler.post(mTimer);
                } else {
                    mBuffering = false;
                }
                break;
        }
        callBackPlayerEvent(eventCode, bundle);
    }

    private void callBackPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void callBackErrorEvent(int eventCode, Bundle bundle) {
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setDataProvider(IDataProvider dataProvider) {
        if (mDataProvider != null && mDataProvider != dataProvider) {
            mDataProvider.destroy();
        }
        mDataProvider = dataProvider;
        if (dataProvider != null) {
            dataProvider.setOnProviderListener(mProviderListener);
        }
    }

    private final IDataProvider.OnProviderListener mProviderListener = new IDataProvider.OnProviderListener() {
        @Override
        public void onProviderDataStart() {
            callBackPlayerEvent(EventKey.PLAYER_EVENT_ON_PROVIDER_DATA_START, null);
        }

        @Override
        public void onProviderDataSuccess(DataSource data) {
            mDataSource = data;
            callBackPlayerEvent(EventKey.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS, null);
            internalSetDataSource(data);
            if (mPendingStart != NO_START) {
                int msc = mPendingStart;
                mPendingStart = NO_START;
                start(msc);
            }
        }

        @Override
        public void onProviderExtraDataSuccess(int code, Bundle bundle) {
            callBackPlayerEvent(code, bundle);
        }

        @Override
        public void onProviderError(int code, Bundle bundle) {
            mPendingStart = NO_START;
            Bundle error = bundle == null ? BundlePool.obtain() : new Bundle(bundle);
            error.putInt(EventKey.INT_DATA, code);
            callBackPlayerEvent(EventKey.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR, error);
            callBackErrorEvent(EventKey.ERROR_EVENT_DATA_PROVIDER_ERROR, error);
        }
    };

    /** With a data provider, the source goes through it first; play starts when it delivers. */
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mDataReady = false;
        mPendingStart = NO_START;
        if (mDataProvider != null) {
            mDataProvider.cancel();
            mDataProvider.handleSourceData(dataSource);
        } else {
            internalSetDataSource(dataSource);
        }
    }

    private void internalSetDataSource(DataSource dataSource) {
        if (mInternalPlayer == null) {
            callBackErrorEvent(EventKey.ERROR_EVENT_NO_DECODER, null);
            return;
        }
        mDataReady = true;
        mInternalPlayer.setDataSource(dataSource);
    }

    private void internalStart(int msc) {
        if (mInternalPlayer != null) {
            mInternalPlayer.start(msc);
        }
    }

    /** Resumes a paused play, else plays the current source from its start position. */
    public void start() {
        if (mDataReady && mInternalPlayer != null && mInternalPlayer.getState() == IPlayer.STATE_PAUSED) {
            mInternalPlayer.resume();
            return;
        }
        start(-1);
    }

    /** Plays the current source from msc; -1 means its start position. */
    public void start(int msc) {
        if (mDataSource == null) {
            return;
        }
        if (!mDataReady) {
            // The provider has not delivered yet; it starts when it does.
            mPendingStart = msc;
            return;
        }
        // A negative msc always means the source's start position here; the library's AVPlayer,
        // with play record on in PlayerConfig, starts from the saved position of that source
        // instead.
        internalStart(msc < 0 ? mDataSource.getStartPos() : msc);
    }

    public void pause() {
        if (mInternalPlayer != null) mInternalPlayer.pause();
    }

    public void resume() {
        if (mInternalPlayer != null) mInternalPlayer.resume();
    }

    public void seekTo(int msc) {
        if (mInternalPlayer != null) mInternalPlayer.seekTo(msc);
    }

    public void stop() {
        mPendingStart = NO_START;
        if (mDataProvider != null) mDataProvider.cancel();
        if (mInternalPlayer != null) mInternalPlayer.stop();
    }

    public void reset() {
        mPendingStart = NO_START;
        if (mDataProvider != null) mDataProvider.cancel();
        if (mInternalPlayer != null) mInternalPlayer.reset();
    }

    public void destroy() {
        mHandler.removeCallbacks(mTimer);
        if (mDataProvider != null) mDataProvider.destroy();
        mDataProvider = null;
        if (mInternalPlayer != null) mInternalPlayer.destroy();
    }

    public void option(int code, Bundle bundle) {
        if (mInternalPlayer != null) mInternalPlayer.option(code, bundle);
    }

    public boolean isPlaying() {
        return mInternalPlayer != null && mInternalPlayer.isPlaying();
    }

    public boolean isBuffering() {
        return mBuffering;
    }

    public int getState() {
        return mInternalPlayer == null ? IPlayer.STATE_IDLE : mInternalPlayer.getState();
    }

    public int getCurrentPosition() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getDuration();
    }

    public DataSource getDataSource() {
        return mDataSource;
    }
}
