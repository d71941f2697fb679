/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.Bundleable: objects that go into and
 * come back out of a Bundle.
 */
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {
    Bundle toBundle();

    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
