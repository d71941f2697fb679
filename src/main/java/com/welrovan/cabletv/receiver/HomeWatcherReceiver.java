/*
 * Logs presses of either key and ignores every other reason the broadcast carries. Callers
 * register it themselves, passing getFilter() so that only close-system-dialogs broadcasts are
 * delivered.
 */
package com.welrovan.cabletv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixroria.log.LogUtils;

/**
 * Watches the HOME and recent-apps keys, which the system reports by closing its dialogs.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeWatcherReceiver";
    private static final String KEY_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    public IntentFilter getFilter() {
        return new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This guards against any other action reaching the receiver, for example if it was
        // registered with a wider filter.
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        // The reason may be null or some other value, as when dialogs close for other causes. In
        // those cases nothing is logged.
        String reason = intent.getStringExtra(KEY_REASON);
        if (REASON_HOME_KEY.equals(reason) || REASON_RECENT_APPS.equals(reason)) {
            LogUtils.i(TAG, "key: " + reason);
        }
    }
}
