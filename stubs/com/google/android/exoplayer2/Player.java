/*
 * Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.Player: the calls and callbacks the
 * own decoder (com.kk.taurus.exoplayer.ExoMediaPlayer) uses.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onTracksInfoChanged(TracksInfo tracksInfo) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    void addListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void seekTo(long positionMs);

    void stop();

    void release();

    int getPlaybackState();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);
}
