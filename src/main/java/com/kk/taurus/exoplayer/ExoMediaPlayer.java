/*
 * Adapts one ExoPlayer to PlayerBase's state machine: public calls drive the player and set states
 * known at once, while mListener turns ExoPlayer's callbacks into the states and events that
 * finish later. Three flags record which pending action the next READY closes, so preparing,
 * rebuffering and seeking each raise their own event. setDataSource must precede start, which
 * otherwise does nothing. Track reports go through applyDefinition, guarded by a flag in the
 * shared DefinitionUtil.
 */
package com.kk.taurus.exoplayer;

import android.content.Context;
import android.os.Bundle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.collect.ImmutableList;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

/**
 * Decoder plan 200: plays through ExoPlayer and reports to PlayerBase. The first video tracks of
 * a new resource fill DefinitionUtil and get the definition chosen last; option
 * OPTION_CODE_CHANGE_DEFINITION changes the definition.
 */
public class ExoMediaPlayer extends BaseInternalPlayer {

    /**
     * option(): KEY_OVERRIDE holds the TrackSelectionOverride's bundle, without it the player
     * chooses the track itself.
     */
    public static final int OPTION_CODE_CHANGE_DEFINITION = -118;
    /**
     * option needs the override's own bundle under this key; a missing key or a null bundle both
     * give a null override.
     */
    public static final String KEY_OVERRIDE = "bundle_data";

    private final Context mAppContext;
    private final ExoPlayer mInternalPlayer;
    private DataSource mDataSource;
    /**
     * Set by start and cleared on the first READY, stop, reset or error; while set, BUFFERING is
     * not reported and READY means prepared rather than rebuffered.
     */
    private boolean mPreparing;
    private boolean mBuffering;
    /**
     * Set by seekTo and cleared on the next READY that does not end preparation, which then
     * reports the seek finished.
     */
    private boolean mSeeking;

    public ExoMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
        mInternalPlayer = new ExoPlayer.Builder(mAppContext).build();
        mInternalPlayer.addListener(mListener);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        // Clears the flags so an action left pending on a previous source cannot raise an event
        // for this one.
        mPreparing = false;
        mBuffering = false;
        mSeeking = false;
        mInternalPlayer.setMediaItem(MediaItem.fromUri(dataSource.getData()));
        updateStatus(STATE_INITIALIZED);
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable("serializable_data", dataSource);
        submitPlayerEvent(-99001, bundle);
    }

    @Override
    public void start(int msc) {
        if (mDataSource == null) {
            return;
        }
        // Any state but INITIALIZED, e.g. STOPPED or PLAYBACK_COMPLETE, means the player was used
        // before, so it is stopped and prepared again from scratch.
        if (getState() != STATE_INITIALIZED) {
            mInternalPlayer.stop();
        }
        mPreparing = true;
        mInternalPlayer.seekTo(msc);
        // play before prepare only asks to play once ready; when playback begins,
        // onIsPlayingChanged moves the state to STARTED.
        mInternalPlayer.play();
        mInternalPlayer.prepare();
    }

    @Override
    public void pause() {
        mInternalPlayer.pause();
        // The player is always paused, but the state and event change only from STARTED, so
        // pausing during preparation leaves the state alone.
        if (getState() == STATE_STARTED) {
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(-99005, null);
        }
    }

    @Override
    public void resume() {
        int state = getState();
        // Other states ignore the call; STARTED and its event come later from onIsPlayingChanged,
        // -99006 from PAUSED and -99004 from PREPARED.
        if (state == STATE_PAUSED || state == STATE_PREPARED) {
            mInternalPlayer.play();
        }
    }

    @Override
    public void seekTo(int msc) {
        int state = getState();
        // Seeks outside these states, such as before PREPARED, are dropped without an event.
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE) {
            mSeeking = true;
            mInternalPlayer.seekTo(msc);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", msc);
            submitPlayerEvent(-99013, bundle);
        }
    }

    @Override
    public void stop() {
        mPreparing = false;
        mInternalPlayer.stop();
        updateStatus(STATE_STOPPED);
        submitPlayerEvent(-99007, null);
    }

    @Override
    public void reset() {
        // Like stop, reset keeps mDataSource, so a later start stops the player again and prepares
        // the same media.
        mPreparing = false;
        mInternalPlayer.stop();
        updateStatus(STATE_IDLE);
        submitPlayerEvent(-99008, null);
    }

    @Override
    public void destroy() {
        mInternalPlayer.release();
        updateStatus(STATE_END);
        submitPlayerEvent(-99009, null);
    }

    @Override
    public void option(int code, Bundle bundle) {
        if (code == OPTION_CODE_CHANGE_DEFINITION) {
            Bundle overrideBundle = bundle == null ? null : bundle.getBundle(KEY_OVERRIDE);
            TrackSelectionOverrides.TrackSelectionOverride override = overrideBundle == null ? null
                    : TrackSelectionOverrides.TrackSelectionOverride.CREATOR.fromBundle(overrideBundle);
            DefinitionUtil.getInstance().setDefinition(override, mInternalPlayer,
                    mInternalPlayer.getTrackSelectionParameters().buildUpon());
        }
    }

    @Override
    public boolean isPlaying() {
        return mInternalPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return (int) mInternalPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        long duration = mInternalPlayer.getDuration();
        // C.TIME_UNSET, reported while the duration is unknown, becomes 0.
        return duration == C.TIME_UNSET ? 0 : (int) duration;
    }

    @Override
    public int getBufferPercentage() {
        return mInternalPlayer.getBufferedPercentage();
    }

    /**
     * On the first tracks of a new resource: fill the definitions and apply the one chosen last,
     * or the automatic choice when this resource lacks it.
     */
    private void applyDefinition(TracksInfo tracksInfo) {
        DefinitionUtil definitionUtil = DefinitionUtil.getInstance();
        // Once the shared flag is set, every later track report returns here, so the definition
        // below is applied only while it is unset.
        if (definitionUtil.isOperateTheSameResource()) {
            return;
        }
        // Set before the work, so reports arriving after this one return early at the check above.
        definitionUtil.setOperateTheSameResource(true);
        ImmutableList.Builder<TracksInfo.TrackGroupInfo> videoGroups = ImmutableList.builder();
        for (TracksInfo.TrackGroupInfo info : tracksInfo.getTrackGroupInfos()) {
            if (info.getTrackType() == C.TRACK_TYPE_VIDEO) {
                videoGroups.add(info);
            }
        }
        definitionUtil.generateDefinitionInfo(videoGroups.build(), mAppContext);
        TrackSelectionOverrides overrides = definitionUtil.containsDefinition(true)
                ? definitionUtil.getTrackSelectionOverrides(true)
                : definitionUtil.clearTrackSelectionOverrides();
        // buildUpon keeps the other current parameters and replaces only the overrides.
        mInternalPlayer.setTrackSelectionParameters(mInternalPlayer.getTrackSelectionParameters()
                .buildUpon().setTrackSelectionOverrides(overrides).build());
    }

    private final Player.Listener mListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    // Buffering during preparation belongs to start and gets no event of its own.
                    if (!mPreparing) {
                        mBuffering = true;
                        submitPlayerEvent(-99010, null);
                    }
                    break;
                case Player.STATE_READY:
                    // The first READY after start only marks PREPARED; the break skips the
                    // buffering and seek checks, and the seek inside start never sets mSeeking, so
                    // it raises no seek event.
                    if (mPreparing) {
                        mPreparing = false;
                        updateStatus(STATE_PREPARED);
                        submitPlayerEvent(-99018, null);
                        break;
                    }
                    // A READY that ends a rebuffer and a seek together reports both, buffering
                    // first.
                    if (mBuffering) {
                        mBuffering = false;
                        submitPlayerEvent(-99011, null);
                    }
                    if (mSeeking) {
                        mSeeking = false;
                        submitPlayerEvent(-99014, null);
                    }
                    break;
                case Player.STATE_ENDED:
                    updateStatus(STATE_PLAYBACK_COMPLETE);
                    submitPlayerEvent(-99016, null);
                    break;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            int state = getState();
            // Only the change into playing is handled; isPlaying false, e.g. on pause or
            // buffering, leaves the state to the other calls.
            if (isPlaying && state != STATE_STARTED) {
                updateStatus(STATE_STARTED);
                submitPlayerEvent(state == STATE_PAUSED ? -99006 : -99004, null);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            mPreparing = false;
            updateStatus(STATE_ERROR);
            // ExoPlayer's input/output error codes lie in 2000 to 2999: errorCode 2001 gives
            // -88015, while 4001 or 1000 gives -88012.
            boolean io = error.errorCode >= 2000 && error.errorCode < 3000;
            submitErrorEvent(io ? -88015 : -88012, null);
        }

        @Override
        public void onTracksInfoChanged(TracksInfo tracksInfo) {
            applyDefinition(tracksInfo);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Bundle bundle = BundlePool.obtain();
            // Width goes in int_arg1 and height in int_arg2, e.g. 1920 and 1080 for a full HD
            // stream.
            bundle.putInt("int_arg1", videoSize.width);
            bundle.putInt("int_arg2", videoSize.height);
            submitPlayerEvent(-99017, bundle);
        }

        @Override
        public void onRenderedFirstFrame() {
            submitPlayerEvent(-99015, null);
        }
    };
}
