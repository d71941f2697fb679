/*
 * Keeps at most one full wake lock through a lazily created shared instance. lockScreen acquires a
 * lock only when none is held, and releaseLockScreen releases it and clears the field so a later
 * lockScreen can acquire again.
 */
package com.welrovan.cabletv.home.utils;

import android.content.Context;
import android.os.PowerManager;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;

public class LockUtils {
    private static final String TAG = "lockUtil";
    public static LockUtils instance;
    private PowerManager.WakeLock mWakeLock;

    public static LockUtils getInstance() {

        if (instance == null)
            instance = new LockUtils();

        return instance;
    }

    public void lockScreen() {
        LogUtils.i(TAG, "lockScreen: mWakeLock" + mWakeLock);
        PowerManager powerManager = (PowerManager) MyApplication.getApplication().getSystemService(Context.POWER_SERVICE);

        if (mWakeLock == null) {
            // Acquired without a timeout, so it stays held until releaseLockScreen runs.
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "MyLauncherLockTag");
            mWakeLock.acquire();
        }
    }

    public void releaseLockScreen() {
        LogUtils.i(TAG, "releaseLockScreen: mWakeLock" + mWakeLock);
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }
}
