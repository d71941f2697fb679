/*
 * Process-wide singleton that starts and stops three listeners together on a given Context: a
 * power-key observer and two broadcast receivers that supply their own intent filters.
 * registerReceiver creates fresh listeners on each call and keeps them in fields.
 * unRegisterReceiver stops whatever those fields hold.
 */
package com.welrovan.cabletv.receiver;

import android.content.Context;

public class ReceiverHelp {
    /**
     * Holder idiom: the instance is created when get first touches Holder.
     */
    private static class Holder {
        private static ReceiverHelp instance = new ReceiverHelp();
    }

    public static synchronized ReceiverHelp get() {
        return Holder.instance;
    }

    private PowerKeyObserver powerKeyObserver;
    private ShutDownReceiver shutDownReceiver;
    private HomeWatcherReceiver homeWatcherReceiver;

    public void registerReceiver(Context context) {
        powerKeyObserver = new PowerKeyObserver(context);
        powerKeyObserver.startListen();
        shutDownReceiver = new ShutDownReceiver();
        // Registration errors are caught, so a failure on one receiver does not stop the next one
        // from being registered.
        try {
            context.registerReceiver(shutDownReceiver, shutDownReceiver.getFilter());
        } catch (Exception e) {
        }
        homeWatcherReceiver = new HomeWatcherReceiver();
        try {
            context.registerReceiver(homeWatcherReceiver, homeWatcherReceiver.getFilter());
        } catch (Exception e) {
        }
    }

    /**
     * The null checks allow a call before any registerReceiver. Android unregisters a receiver
     * through the Context that registered it, so pass the same Context here.
     */
    public void unRegisterReceiver(Context context) {
        if (powerKeyObserver != null) {
            powerKeyObserver.stopListen();
        }
        if (homeWatcherReceiver != null) {
            try {
                context.unregisterReceiver(homeWatcherReceiver);
            }catch (Exception e){}
        }
        if (shutDownReceiver != null) {
            try {
                context.unregisterReceiver(shutDownReceiver);
            }catch (Exception e){}
        }
    }
}
