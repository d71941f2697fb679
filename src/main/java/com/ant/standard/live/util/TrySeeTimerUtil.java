/*
 * Runs the countdown for the live try-watch period, ticking once a second and passing each tick
 * and the final finish to a listener the caller supplies.
 */
package com.ant.standard.live.util;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * 直播试看时间
 */
public class TrySeeTimerUtil {

    private static final String TAG = TrySeeTimerUtil.class.getSimpleName();

    private CountDownTimer trySeeTimer;

    /**
     * Each call builds and starts a new timer and overwrites the field, so cancel reaches only the
     * most recently started one.
     */
    public void startCountTryTimer(OnTickListener onTick, long millisInFuture) {
        trySeeTimer = new CountDownTimer(millisInFuture, 1000){
            @Override
            public void onTick(long l) {
                Log.d(TAG, "onTick, millisUntilFinished: " + l);
                // A null listener is allowed: the timer still runs but reports nothing.
                if (onTick != null) {
                    onTick.onTick(l);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "onFinish");
                if (onTick != null) {
                    onTick.onFinish();
                }
            }
        };
        trySeeTimer.start();
    }

    public void cancel() {
        if (trySeeTimer != null) {
            trySeeTimer.cancel();
        }
    }

    public interface OnTickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
