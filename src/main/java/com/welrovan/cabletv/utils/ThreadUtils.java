/*
 * Runs Task objects on one of two shared pools and posts each outcome to the main looper. The
 * cached pool runs tasks side by side, and the single-thread executor runs them one at a time in
 * the order they were submitted. A task's volatile flag is checked before the work, after it, and
 * again inside the posted callback. Once cancelled, a task delivers neither onSuccess nor onFail.
 */
package com.welrovan.cabletv.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on shared pools and hands their results back on the main thread.
 */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The cached pool reuses idle threads and starts a new one when none is free.
     */
    private static final ExecutorService CACHED = Executors.newCachedThreadPool();
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static <T> void executeByCached(Task<T> task) {
        CACHED.execute(task);
    }

    public static <T> void executeBySingle(Task<T> task) {
        SINGLE.execute(task);
    }

    /**
     * Cancels one task; null does nothing.
     */
    public static void cancel(Task task) {
        if (task != null) {
            task.cancel();
        }
    }

    public abstract static class Task<T> implements Runnable {
        private volatile boolean cancelled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        public void cancel() {
            cancelled = true;
            // onCancel always runs on the main thread, at once when cancel is called there.
            runOnUiThread(this::onCancel);
        }

        public boolean isCanceled() {
            return cancelled;
        }

        @Override
        public void run() {
            // A task cancelled before a pool thread picks it up never calls doInBackground.
            if (cancelled) {
                return;
            }
            // Any Throwable from doInBackground, Errors included, is sent to onFail.
            try {
                T result = doInBackground();
                if (!cancelled) {
                    runOnUiThread(() -> {
                        // The flag is read again on the main thread because cancel can happen
                        // between the post and the callback running.
                        if (!cancelled) {
                            onSuccess(result);
                        }
                    });
                }
            } catch (Throwable t) {
                if (!cancelled) {
                    runOnUiThread(() -> {
                        if (!cancelled) {
                            onFail(t);
                        }
                    });
                }
            }
        }
    }

    /**
     * Subclasses need only doInBackground and onSuccess; cancels and failures are dropped without
     * notice.
     */
    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onCancel() {
        }

        @Override
        public void onFail(Throwable t) {
        }
    }
}
