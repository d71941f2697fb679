/*
 * Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.trackselection.TrackSelectionOverrides:
 * for some track groups, the tracks to select instead of the player's own choice.
 */
package com.google.android.exoplayer2.trackselection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Ints;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lacks the library's equals, hashCode and toBundle, so two instances with the same overrides
 * compare unequal here unless they are the same object.
 */
public final class TrackSelectionOverrides {

    public static final TrackSelectionOverrides EMPTY = new TrackSelectionOverrides(ImmutableMap.of());

    private final ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;

    private TrackSelectionOverrides(Map<TrackGroup, TrackSelectionOverride> overrides) {
        this.overrides = ImmutableMap.copyOf(overrides);
    }

    public TrackSelectionOverride getOverride(TrackGroup trackGroup) {
        return overrides.get(trackGroup);
    }

    public static final class Builder {

        private final HashMap<TrackGroup, TrackSelectionOverride> overrides = new HashMap<>();

        public Builder addOverride(TrackSelectionOverride override) {
            overrides.put(override.trackGroup, override);
            return this;
        }

        public Builder clearOverride(TrackGroup trackGroup) {
            overrides.remove(trackGroup);
            return this;
        }

        public TrackSelectionOverrides build() {
            return new TrackSelectionOverrides(overrides);
        }
    }

    public static final class TrackSelectionOverride implements Bundleable {

        public final TrackGroup trackGroup;
        public final ImmutableList<Integer> trackIndices;

        /**
         * Takes any indices, unlike the library, which throws IndexOutOfBoundsException for an
         * index below zero or at least the group's length.
         */
        public TrackSelectionOverride(TrackGroup trackGroup, List<Integer> trackIndices) {
            this.trackGroup = trackGroup;
            this.trackIndices = ImmutableList.copyOf(trackIndices);
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putBundle("track_group", trackGroup.toBundle());
            bundle.putIntArray("track_indices", Ints.toArray(trackIndices));
            return bundle;
        }

        public static final Creator<TrackSelectionOverride> CREATOR = bundle -> new TrackSelectionOverride(
                TrackGroup.CREATOR.fromBundle(bundle.getBundle("track_group")),
                Ints.asList(bundle.getIntArray("track_indices")));

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof TrackSelectionOverride)) return false;
            TrackSelectionOverride other = (TrackSelectionOverride) o;
            return trackGroup.equals(other.trackGroup) && trackIndices.equals(other.trackIndices);
        }

        @Override
        public int hashCode() {
            return trackGroup.hashCode() * 31 + trackIndices.hashCode();
        }
    }
}
