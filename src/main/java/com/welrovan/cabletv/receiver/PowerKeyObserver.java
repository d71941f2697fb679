/*
 * Registers one inner receiver on the given context for screen-off and screen-on broadcasts and
 * logs each action as a power-key event. startListen is expected before stopListen, and the
 * listening flag makes stopListen do nothing when no registration was made.
 */
package com.welrovan.cabletv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixroria.log.LogUtils;

/**
 * Watches the power key through the screen going off and on.
 */
public class PowerKeyObserver {
    private static final String TAG = "PowerKeyObserver";

    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.i(TAG, "power key: " + intent.getAction());
        }
    };
    /**
     * This tracks registration so that stopListen unregisters at most once after each start.
     * Unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean listening;

    public PowerKeyObserver(Context context) {
        this.context = context;
    }

    public void startListen() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(receiver, filter);
        listening = true;
    }

    public void stopListen() {
        if (listening) {
            context.unregisterReceiver(receiver);
            listening = false;
        }
    }
}
