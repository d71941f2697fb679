package com.zenderex.logcollector;

import android.content.Context;
import android.util.Log;

/**
 * Uncaught-exception handler of the log collector: tells its listener (the logcat capture stops
 * and closes its file), then hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private CrashHandlerListener mListener;
    private boolean mPrintStack;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * @param printStack also write the crash's stack to the log
     */
    public CrashHandler init(Context context, boolean printStack) {
        mPrintStack = printStack;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        return this;
    }

    public void crash(CrashHandlerListener listener) {
        mListener = listener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (mPrintStack) {
            Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        }
        if (mListener != null) {
            mListener.crashHandler();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
