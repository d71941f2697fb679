package com.kk.taurus.exoplayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * One track of a track group: the group and the track's index in it.
 */
public class ExoTrackInfo {

    public final TrackGroup trackGroup;
    public final int trackIndex;

    public ExoTrackInfo(TrackGroup trackGroup, int trackIndex) {
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }

    public Format getFormat() {
        return trackGroup.getFormat(trackIndex);
    }
}
