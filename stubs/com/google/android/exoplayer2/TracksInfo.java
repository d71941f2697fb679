/*
 * Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.TracksInfo: the track groups of the
 * current media and which of their tracks are selected.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableList;

public final class TracksInfo {

    private final ImmutableList<TrackGroupInfo> trackGroupInfos;

    public TracksInfo(ImmutableList<TrackGroupInfo> trackGroupInfos) {
        this.trackGroupInfos = trackGroupInfos;
    }

    public ImmutableList<TrackGroupInfo> getTrackGroupInfos() {
        return trackGroupInfos;
    }

    public static final class TrackGroupInfo {

        private final TrackGroup trackGroup;
        private final int trackType;
        private final boolean[] trackSelected;

        /**
         * Takes no per-track support array, unlike ExoPlayer 2.17's constructor.
         */
        public TrackGroupInfo(TrackGroup trackGroup, int trackType, boolean[] trackSelected) {
            this.trackGroup = trackGroup;
            this.trackType = trackType;
            this.trackSelected = trackSelected.clone();
        }

        public TrackGroup getTrackGroup() {
            return trackGroup;
        }

        public int getTrackType() {
            return trackType;
        }

        public boolean isTrackSelected(int trackIndex) {
            return trackSelected[trackIndex];
        }
    }
}
