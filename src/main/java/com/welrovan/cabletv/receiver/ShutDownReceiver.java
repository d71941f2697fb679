/*
 * Logs one line when an ACTION_SHUTDOWN broadcast arrives. Callers register it with getFilter(),
 * and the action check in onReceive ignores anything else delivered to it.
 */
package com.welrovan.cabletv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixroria.log.LogUtils;

/**
 * Notes the box shutting down in the log.
 */
public class ShutDownReceiver extends BroadcastReceiver {
    private static final String TAG = "ShutDownReceiver";

    public IntentFilter getFilter() {
        return new IntentFilter(Intent.ACTION_SHUTDOWN);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            LogUtils.i(TAG, "box shutting down");
        }
    }
}
