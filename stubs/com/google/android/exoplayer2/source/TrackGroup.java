/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.source.TrackGroup: tracks of the same
 * content in different formats (a definition ladder).
 */
package com.google.android.exoplayer2.source;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Arrays;

public final class TrackGroup implements Bundleable {

    public final int length;
    private final Format[] formats;

    /**
     * Accepts zero formats, including from a bundle with no format list, unlike ExoPlayer, whose
     * constructor throws IllegalArgumentException on an empty array.
     */
    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public Bundle toBundle() {
        ArrayList<Bundle> list = new ArrayList<>();
        for (Format format : formats) {
            list.add(format.toBundle());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("formats", list);
        return bundle;
    }

    public static final Creator<TrackGroup> CREATOR = bundle -> {
        ArrayList<Bundle> list = bundle.getParcelableArrayList("formats");
        Format[] formats = new Format[list == null ? 0 : list.size()];
        for (int i = 0; i < formats.length; i++) {
            formats[i] = Format.CREATOR.fromBundle(list.get(i));
        }
        return new TrackGroup(formats);
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackGroup && Arrays.equals(formats, ((TrackGroup) o).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
