/*
 * Stand-in for ExoPlayer's player. Decoding is a device's work, so this plays nothing: it reads
 * no media and goes through idle, buffering, ready (playing or paused) and ended as the calls ask,
 * its position running with the clock (SystemClock.elapsedRealtime) while it plays.
 * What it "plays" comes from the media URI's query: duration=<seconds> (without it the stream is
 * live: no duration, no end) and tracks=<w>x<h>@<bitrate>,... (the video tracks of one group; one
 * 1920x1080 track at 4 Mbps without it). A URI without a scheme fails with an I/O error. The
 * video track is the one the TrackSelectionParameters override names, else the highest bitrate.
 * Callbacks come on the main looper.
 */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

final class ExoPlayerImpl implements ExoPlayer {

    /**
     * Callbacks always come on the main looper here, unlike ExoPlayer, where they come on the
     * looper of the thread that built the player unless the builder names another.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> mListeners = new ArrayList<>();
    private MediaItem mMediaItem;
    private long mDurationMs = C.TIME_UNSET;
    private TrackGroup mVideoGroup;
    private int mSelectedTrack = -1;
    private TrackSelectionParameters mParameters = TrackSelectionParameters.DEFAULT;
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private boolean mPlaying;
    private boolean mFirstFrameRendered;
    private long mPositionMs;
    private long mBaseRealtime;

    private final Runnable mReadyTask = this::onReady;
    private final Runnable mEndTask = this::onEnded;
    private final Runnable mErrorTask = () -> {
        setState(STATE_IDLE);
        PlaybackException error = new PlaybackException("Source error: " + mMediaItem.uri,
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        for (Listener listener : listeners()) listener.onPlayerError(error);
    };

    private List<Listener> listeners() {
        return new ArrayList<>(mListeners);
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        cancelTasks();
        setPlaying(false);
        mMediaItem = mediaItem;
        mPositionMs = 0;
        mSelectedTrack = -1;
        mFirstFrameRendered = false;
        Uri uri = mediaItem.uri;
        String duration = uri.isHierarchical() ? uri.getQueryParameter("duration") : null;
        mDurationMs = duration == null ? C.TIME_UNSET : (long) (Double.parseDouble(duration) * 1000);
        mVideoGroup = parseTracks(uri.isHierarchical() ? uri.getQueryParameter("tracks") : null);
        // Setting an item always drops back to idle, so prepare() is needed again; in ExoPlayer, a
        // player that is already prepared buffers a newly set item without another prepare().
        setState(STATE_IDLE);
    }

    private static TrackGroup parseTracks(String tracks) {
        if (tracks == null || tracks.isEmpty()) {
            return new TrackGroup(new Format(1920, 1080, 4_000_000));
        }
        String[] items = tracks.split(",");
        Format[] formats = new Format[items.length];
        for (int i = 0; i < items.length; i++) {
            String[] sizeAndRate = items[i].trim().split("@");
            String[] size = sizeAndRate[0].split("x");
            formats[i] = new Format(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                    sizeAndRate.length > 1 ? Integer.parseInt(sizeAndRate[1]) : 0);
        }
        return new TrackGroup(formats);
    }

    @Override
    public void prepare() {
        if (mMediaItem == null || mState != STATE_IDLE) {
            return;
        }
        if (mMediaItem.uri.getScheme() == null) {
            mHandler.post(mErrorTask);
            return;
        }
        setState(STATE_BUFFERING);
        mHandler.post(mReadyTask);
    }

    private void onReady() {
        if (mSelectedTrack < 0) {
            selectTrack();
        }
        setState(STATE_READY);
        updatePlaying();
    }

    private void onEnded() {
        mPositionMs = mDurationMs;
        setPlaying(false);
        setState(STATE_ENDED);
    }

    @Override
    public void play() {
        mPlayWhenReady = true;
        updatePlaying();
    }

    @Override
    public void pause() {
        mPlayWhenReady = false;
        updatePlaying();
    }

    private void updatePlaying() {
        setPlaying(mPlayWhenReady && mState == STATE_READY);
    }

    private void setPlaying(boolean playing) {
        if (playing == mPlaying) {
            return;
        }
        if (playing) {
            mBaseRealtime = SystemClock.elapsedRealtime();
            mPlaying = true;
            if (mDurationMs != C.TIME_UNSET) {
                mHandler.postDelayed(mEndTask, Math.max(0, mDurationMs - mPositionMs));
            }
        } else {
            mPositionMs = getCurrentPosition();
            mPlaying = false;
            mHandler.removeCallbacks(mEndTask);
        }
        for (Listener listener : listeners()) listener.onIsPlayingChanged(playing);
        // Reported once per item, on its first start of play, with no video output needed;
        // ExoPlayer reports it when a frame first reaches the output surface.
        if (playing && !mFirstFrameRendered) {
            mFirstFrameRendered = true;
            for (Listener listener : listeners()) listener.onRenderedFirstFrame();
        }
    }

    private void setState(int state) {
        if (state == mState) {
            return;
        }
        mState = state;
        for (Listener listener : listeners()) listener.onPlaybackStateChanged(state);
    }

    @Override
    public void seekTo(long positionMs) {
        if (mMediaItem == null) {
            return;
        }
        if (mDurationMs != C.TIME_UNSET) {
            positionMs = Math.min(positionMs, mDurationMs);
        }
        boolean loaded = mState == STATE_READY || mState == STATE_ENDED;
        setPlaying(false);
        mPositionMs = Math.max(positionMs, 0);
        if (loaded) {
            // Seeking loads again: buffering, then ready.
            setState(STATE_BUFFERING);
            mHandler.removeCallbacks(mReadyTask);
            mHandler.post(mReadyTask);
        }
    }

    @Override
    public void stop() {
        cancelTasks();
        setPlaying(false);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        mListeners.clear();
    }

    private void cancelTasks() {
        mHandler.removeCallbacks(mReadyTask);
        mHandler.removeCallbacks(mEndTask);
        mHandler.removeCallbacks(mErrorTask);
    }

    @Override
    public int getPlaybackState() {
        return mState;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPositionMs;
        }
        long position = mPositionMs + SystemClock.elapsedRealtime() - mBaseRealtime;
        return mDurationMs == C.TIME_UNSET ? position : Math.min(position, mDurationMs);
    }

    @Override
    public long getDuration() {
        return mDurationMs;
    }

    @Override
    public int getBufferedPercentage() {
        // Fixed at 100 once loaded and 0 before, unlike ExoPlayer, which derives it from the
        // buffered position over the duration and gives 0 when the duration is unknown.
        return mState == STATE_READY || mState == STATE_ENDED ? 100 : 0;
    }

    private TracksInfo getCurrentTracksInfo() {
        if (mSelectedTrack < 0) {
            return new TracksInfo(ImmutableList.of());
        }
        boolean[] selected = new boolean[mVideoGroup.length];
        selected[mSelectedTrack] = true;
        return new TracksInfo(ImmutableList.of(
                new TracksInfo.TrackGroupInfo(mVideoGroup, C.TRACK_TYPE_VIDEO, selected)));
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return mParameters;
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        mParameters = parameters;
        if (mSelectedTrack >= 0) {
            selectTrack();
        }
    }

    private void selectTrack() {
        TrackSelectionOverrides.TrackSelectionOverride override =
                mParameters.trackSelectionOverrides.getOverride(mVideoGroup);
        int track = 0;
        if (override != null && !override.trackIndices.isEmpty()) {
            track = override.trackIndices.get(0);
        } else {
            for (int i = 1; i < mVideoGroup.length; i++) {
                if (mVideoGroup.getFormat(i).bitrate > mVideoGroup.getFormat(track).bitrate) {
                    track = i;
                }
            }
        }
        if (track == mSelectedTrack) {
            return;
        }
        Format old = mSelectedTrack < 0 ? null : mVideoGroup.getFormat(mSelectedTrack);
        mSelectedTrack = track;
        Format format = mVideoGroup.getFormat(track);
        if (old == null || old.width != format.width || old.height != format.height) {
            VideoSize size = new VideoSize(format.width, format.height);
            for (Listener listener : listeners()) listener.onVideoSizeChanged(size);
        }
        // Last, so that a listener may change the parameters (and so the track) from here.
        TracksInfo tracksInfo = getCurrentTracksInfo();
        for (Listener listener : listeners()) listener.onTracksInfoChanged(tracksInfo);
    }
}
