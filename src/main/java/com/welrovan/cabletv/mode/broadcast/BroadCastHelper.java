/*
 * Keeps at most one connectivity receiver per Context in a map, so a second register call for the
 * same Context does nothing, and unregister only touches a receiver this helper registered. Both
 * methods lock the singleton, so the map and the register and unregister calls stay in step across
 * threads. The map holds each Context strongly until it is unregistered, so every register needs a
 * matching unregister with the same instance.
 */
package com.welrovan.cabletv.mode.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrovan.cabletv.mode.broadcast.event.ReceiverManagerEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a connectivity receiver for a screen; each change is posted on the EventBus as a
 * ReceiverManagerEvent of type network.
 */
public class BroadCastHelper {
    private static final BroadCastHelper INSTANCE = new BroadCastHelper();

    private final Map<Context, BroadcastReceiver> receivers = new HashMap<>();

    private BroadCastHelper() {
    }

    public static BroadCastHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerNetWorkStateReceiver(Context context) {
        if (receivers.containsKey(context)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing ConnectivityManager or no active network is reported as unavailable
                // rather than failing.
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                String state = info != null && info.isConnected()
                        ? ReceiverManagerEvent.STATE_AVAILABLE : ReceiverManagerEvent.STATE_UNAVAILABLE;
                EventBus.getDefault().post(new ReceiverManagerEvent(ReceiverManagerEvent.TYPE_NETWORK, state));
            }
        };
        // The map entry is what unRegisterNetWorkStateReceiver later looks up; without it the
        // receiver could never be removed.
        receivers.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void unRegisterNetWorkStateReceiver(Context context) {
        // remove returns null for a Context that was never registered or was already removed,
        // which skips unregisterReceiver, since that call throws for an unknown receiver.
        BroadcastReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
