/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.event.BundlePool: hands out the Bundles that
 * carry event data. Receivers keep and read the Bundles they are given, so each call gives a new
 * one rather than a reused one.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public class BundlePool {

    public static Bundle obtain() {
        return new Bundle();
    }
}
