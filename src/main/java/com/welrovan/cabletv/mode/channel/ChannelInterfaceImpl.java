/*
 * Each check reads the channel again through ChannelUtil and compares it exactly, case included,
 * with a fixed name. Nothing is cached, and a null or unknown channel matches neither name.
 */
package com.welrovan.cabletv.mode.channel;

import android.content.Context;
import android.text.TextUtils;

import com.welrovan.cabletv.mode.utils.ChannelUtil;

public class ChannelInterfaceImpl implements ChannelInterface {
    public static final String CHANNEL_TCL = "tcl";
    public static final String CHANNEL_LAUNCHER = "launcher";

    @Override
    public String getChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }

    @Override
    public boolean isTclChannel(Context context) {
        return TextUtils.equals(CHANNEL_TCL, getChannel(context));
    }

    @Override
    public boolean isLauncherChannel(Context context) {
        return TextUtils.equals(CHANNEL_LAUNCHER, getChannel(context));
    }
}
