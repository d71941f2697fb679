package com.zenderex.logcollector;

import android.content.Context;

import java.io.File;

/**
 * Front of the log collector: starts and stops the logcat capture of {@link LogcatHelper}, or
 * only installs the crash handler when capture is off.
 */
public class LogCollectors {
    private static volatile LogCollectors sInstance;
    private final Context mContext;
    private boolean mGrabMain = true;
    private boolean mCleanCache;

    private LogCollectors(Context context) {
        mContext = context.getApplicationContext();
    }

    public static LogCollectors getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LogCollectors.class) {
                if (sInstance == null) {
                    sInstance = new LogCollectors(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Whether the crash handler writes a crash's stack to the log (the main log) as well.
     */
    public LogCollectors setGrabMain(boolean grabMain) {
        mGrabMain = grabMain;
        return this;
    }

    /**
     * Whether a restart first deletes the file of the last capture.
     */
    public LogCollectors setCleanCache(boolean cleanCache) {
        mCleanCache = cleanCache;
        return this;
    }

    public void restart() {
        LogcatHelper helper = LogcatHelper.getInstance();
        File last = helper.getFile();
        if (mCleanCache && last != null) {
            helper.logDelete(false);
        } else {
            helper.stop();
        }
        helper.start();
        CrashHandler.getInstance().init(mContext, mGrabMain);
    }

    public void crashHandler() {
        CrashHandler.getInstance().init(mContext, mGrabMain);
    }

    public void stop() {
        LogcatHelper.getInstance().stop();
    }
}
