/*
 * Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.trackselection.TrackSelectionParameters:
 * the player's track selection settings (here: the overrides).
 */
package com.google.android.exoplayer2.trackselection;

/**
 * Holds only the overrides; the library's parameters also carry size, bitrate, language and
 * track-type settings.
 */
public class TrackSelectionParameters {

    public static final TrackSelectionParameters DEFAULT = new TrackSelectionParameters(TrackSelectionOverrides.EMPTY);

    public final TrackSelectionOverrides trackSelectionOverrides;

    private TrackSelectionParameters(TrackSelectionOverrides trackSelectionOverrides) {
        this.trackSelectionOverrides = trackSelectionOverrides;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static class Builder {

        private TrackSelectionOverrides trackSelectionOverrides;

        private Builder(TrackSelectionParameters initialValues) {
            trackSelectionOverrides = initialValues.trackSelectionOverrides;
        }

        public Builder setTrackSelectionOverrides(TrackSelectionOverrides trackSelectionOverrides) {
            this.trackSelectionOverrides = trackSelectionOverrides;
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(trackSelectionOverrides);
        }
    }
}
