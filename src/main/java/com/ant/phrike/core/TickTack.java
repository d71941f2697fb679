package com.ant.phrike.core;

/**
 * Paces the progress notifications of the running downloads: needToNotify is true at most once
 * per interval, so the service and the PhrikeListener are not flooded with one update per buffer.
 */
class TickTack {
    private static final long INTERVAL_MS = 500;
    private static TickTack instance;
    private long lastNotifyTime;

    static synchronized TickTack getInstance() {
        if (instance == null) {
            instance = new TickTack();
        }
        return instance;
    }

    synchronized boolean needToNotify() {
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime >= INTERVAL_MS) {
            lastNotifyTime = now;
            return true;
        }
        return false;
    }
}
