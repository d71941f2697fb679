/*
 * Stand-in for the crash-recovery library com.xxx.recovery (not served by any registry), written
 * from the app's calls: after an uncaught exception it tells the callback, then either restarts
 * the main page at once (silent) or shows the crash with its stack in RecoveryActivity (debug),
 * from where the app restarts into the main page. recoverStack(true) traces the crash's stack (the
 * callback gets it, the debug screen shows it). With recoverInBackground(false) a crash while no
 * activity of the app is started is handed on to the previous handler.
 */
package com.xxx.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.xxx.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Recovery implements Thread.UncaughtExceptionHandler {
    public enum SilentMode {RESTART}

    private static final Recovery INSTANCE = new Recovery();
    private Context context;
    private Thread.UncaughtExceptionHandler previous;
    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack;
    private boolean recoverEnabled;
    private boolean silent;
    private RecoveryCallback callback;
    private Class<? extends Activity> mainPage;
    private int started;

    private Recovery() {
    }

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    /** Trace the crash's stack: hand it to the callback and show it. */
    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        this.mainPage = mainPage;
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        this.recoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        this.silent = silent;
        return this;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
                started++;
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                started--;
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (!recoverEnabled || (started <= 0 && !recoverInBackground)) {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
            return;
        }
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        Throwable cause = throwable;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        if (callback != null) {
            callback.throwable(throwable);
            callback.cause(String.valueOf(cause.getMessage()));
            if (recoverStack) {
                callback.stackTrace(stack.toString());
            }
            StackTraceElement top = cause.getStackTrace().length > 0 ? cause.getStackTrace()[0] : null;
            callback.exception(cause.getClass().getName(), top == null ? "" : top.getClassName(),
                    top == null ? "" : top.getMethodName(), top == null ? -1 : top.getLineNumber());
        }
        Intent restart = new Intent(context, mainPage);
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (silent) {
            context.startActivity(restart);
        } else {
            Intent show = new Intent(context, RecoveryActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(RecoveryActivity.EXTRA_STACK, debug && recoverStack ? stack.toString() : String.valueOf(cause))
                    .putExtra(RecoveryActivity.EXTRA_RESTART, restart);
            context.startActivity(show);
        }
        Log.e("Recovery", "recovered from " + throwable);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
