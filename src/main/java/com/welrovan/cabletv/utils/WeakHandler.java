/*
 * Wraps each posted runnable in a WeakRunnable that holds it and this handler only weakly. The
 * pending map keeps the strong reference to the runnable, as a key, until it runs or is removed.
 * The message queue keeps only the wrapper, so once this object is collected a pending post does
 * nothing.
 */
package com.welrovan.cabletv.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A Handler whose message queue holds posted runnables only weakly: this object keeps them, so
 * they do not outlive their owner through a pending message.
 */
public class WeakHandler {
    private final Handler handler;
    private final Map<Runnable, WeakRunnable> pending = new HashMap<>();

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        WeakRunnable weak = new WeakRunnable(this, runnable);
        synchronized (pending) {
            // Posting the same runnable again cancels its earlier wrapper, so at most one post per
            // runnable is pending and the delay restarts.
            WeakRunnable old = pending.put(runnable, weak);
            if (old != null) {
                handler.removeCallbacks(old);
            }
        }
        return handler.postDelayed(weak, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        WeakRunnable weak;
        synchronized (pending) {
            weak = pending.remove(runnable);
        }
        if (weak != null) {
            handler.removeCallbacks(weak);
        }
    }

    private void done(Runnable runnable, WeakRunnable weak) {
        synchronized (pending) {
            // The identity check stops a replaced wrapper that had already started from removing
            // the newer post's entry.
            if (pending.get(runnable) == weak) {
                pending.remove(runnable);
            }
        }
    }

    /**
     * Holds the runnable and its handler weakly; the handler's map keeps the runnable alive.
     */
    private static final class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> owner;
        private final WeakReference<Runnable> target;

        WeakRunnable(WeakHandler owner, Runnable target) {
            this.owner = new WeakReference<>(owner);
            this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            Runnable runnable = target.get();
            WeakHandler handler = owner.get();
            if (runnable == null || handler == null) {
                return;
            }
            // The entry is cleared before running, so a runnable that posts itself again keeps its
            // new entry.
            handler.done(runnable, this);
            runnable.run();
        }
    }
}
