/*
 * Reports connectivity from ConnectivityManager's active network and finds a local IPv4 address by
 * walking the network interfaces. Both read system state on each call and keep nothing.
 */
package com.welrovan.cabletv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network state and the box's own address.
 */
public final class NetUtil {

    private NetUtil() {
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback; "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            // The interfaces are taken in the order the system lists them, so that order decides
            // which address counts as the first.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, even on an interface that has one.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            // Any failure, whether a SocketException or a runtime error while listing, ends the
            // search, and the method falls through to "".
            e.printStackTrace();
        }
        return "";
    }
}
