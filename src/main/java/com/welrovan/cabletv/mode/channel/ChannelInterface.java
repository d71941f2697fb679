package com.welrovan.cabletv.mode.channel;

import android.content.Context;

/**
 * The distribution channel of this build (manifest meta-data CHANNEL).
 */
public interface ChannelInterface {

    String getChannel(Context context);

    boolean isTclChannel(Context context);

    /**
     * The build installed as the box's launcher.
     */
    boolean isLauncherChannel(Context context);
}
