/*
 * Drives a self-reposting Runnable on the caller's Handler: start posts it, each run sends one
 * message and queues the next, and cancel removes it.
 */
package com.ant.standard.live.util.live.netspeed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welrovan.cabletv.player.util.NetSpeedUtil;

/**
 * Samples the download speed once a second and hands the text to the handler (what 100, obj the
 * text) until cancelled.
 */
public class NetWorkSpeedUtils {
    private static final int MSG_SPEED = 100;
    private static final long PERIOD_MILLS = 1000;

    private final Context context;
    private final Handler handler;
    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            Message message = handler.obtainMessage(MSG_SPEED, NetSpeedUtil.getNetSpeed(context));
            handler.sendMessage(message);
            // Reposting from inside run is what repeats the sampling; without it only one message
            // would be sent.
            handler.postDelayed(this, PERIOD_MILLS);
        }
    };

    public NetWorkSpeedUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void startShowNetSpeed() {
        // The result of this call is discarded; the first message arrives one period later.
        NetSpeedUtil.getNetSpeed(context);
        handler.postDelayed(sampler, PERIOD_MILLS);
    }

    public void cancel() {
        handler.removeCallbacks(sampler);
    }
}
