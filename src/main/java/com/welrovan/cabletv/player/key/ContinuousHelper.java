/*
 * Detects two calls close in time. A two-slot array keeps the uptime of the latest two calls. Each
 * call shifts the older time out, records the new one, and runs the callback when the gap between
 * them fits the duration.
 */
package com.welrovan.cabletv.player.key;

import android.os.SystemClock;

import com.ant.xfunc.func.XFunc0;

public class ContinuousHelper {


    /**
     * On或者键值组合的次数
     */
    static final int COUNTS = 2;

    /**
     * 与时间组合
     */
    static final long DURATION = 300;

    long[] mHits = new long[COUNTS];
    int keyCode = 0;
    /**
     * 连接事件
     * 与时间进行组合
     *
     * @param func0 扩展事件
     * @return true:满足事件  false:仅仅记录
     */
    public boolean afterMany(XFunc0 func0) {
        return afterMany(DURATION, func0);
    }

    public boolean afterMany(long duration, XFunc0 func0) {
        return afterManyKey(0, duration, func0);
    }

    public boolean afterManyKey(int keyCode, long duration, XFunc0 func0) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        // A new key code zeroes the older time, so the first press of a different key is measured
        // against 0.
        if (this.keyCode != keyCode) {
            mHits[0] = 0;
        }
        this.keyCode = keyCode;
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // For example, calls at 5000 and 5800 ms with a duration of 1200 leave [5000, 5800], and
        // 800 ≤ 1200 fires the callback.
        if (mHits[mHits.length - 1] - mHits[0] <= duration) {
            if (func0 != null) {
                func0.call();
            }
            return true;
        }
        return false;
    }

    public void clear() {
        mHits[0] = 0L;
        mHits[1] = 1L;
    }
}
