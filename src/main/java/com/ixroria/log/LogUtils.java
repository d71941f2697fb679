/*
 * Static logging facade. init stores the application context, creates the log window, installs
 * CrashHandler and sets whether debug output is on. Each call prefixes the caller's tag in
 * brackets and logs the message under one shared tag, through android.util.Log or, after
 * enableLibraryLog, through the Logger library, optionally echoing it into the window. Errors are
 * logged regardless of the switch; debug, info, warning, JSON and XML output appear only when
 * LogON is true. The catch methods forward to CatchLogService and CatchBootLogService with the
 * stored context, so init must come first.
 */
package com.ixroria.log;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.ixroria.log.view.LogWindowManageView;
import com.orhanobut.logger.Logger;

/**
 * 程序的日志都该用该Utils输出,demo,测试程序的日志则用原生Log类即可
 */

public class LogUtils {

    private static String TAG = "LogUtils";

    /**
     * Application context from init; it stays null until then, and the capture methods need it to
     * build their intents.
     */
    private static Context CONTEXT;
    private static boolean LogON = false;
    private static boolean enableLibraryLog = false;
    private static LogWindowManageView sMyWindowManageView;
    private static boolean fat = true;
    /**
     * Only read through getShowUploadLog by logd, which drops its message when this is false.
     */
    private static boolean UOLOAD_ENABLE = true;

    /**
     * @param context context
     * @param logON   logON
     */

    public static void init(Context context, boolean logON) {
        // Storing the application context keeps this static field from holding on to an Activity.
        CONTEXT = context.getApplicationContext();

        initWindow(CONTEXT);
        CrashHandler.getInstance().init(CONTEXT);

        LogON = logON;
        // Window visibility follows the same flag as debug output.
        setShowWindow(logON);
    }

    public static void enableLibraryLog(int methodCount) {
        enableLibraryLog = true;
        // Logger takes TAG as it is at this moment, so calling the tagged init afterwards does not
        // change the library's tag.
        Logger.init(TAG)   // default tag
                .methodCount(methodCount)    // How many method line to show
                .methodOffset(1);
    }

    /**
     * 初始化
     *
     * @param app     context
     * @param logShow logON
     * @param tag     tag
     */
    public static void init(Context app, boolean logShow, String tag) {
        init(app, logShow);
        // Set after init, so only android.util.Log output and later enableLibraryLog calls use the
        // new tag.
        LogUtils.TAG = tag;
    }

    public static void setMAX(int max) {
        // Needs init first; before it, sMyWindowManageView is null and this throws
        // NullPointerException.
        sMyWindowManageView.setMax(max);
    }

    public static void setCloseLogWindowsBackDoorKeys(int[] keys) {
        // Needs init first, for the same reason as setMAX.
        sMyWindowManageView.setBackDoorKeys(keys);
    }


    private static void initWindow(Context app) {
        app = app.getApplicationContext();
        sMyWindowManageView = LogWindowManageView.getInstance(app);
        sMyWindowManageView.addLogText("start show log:");
    }

    public static void setShowWindow(boolean isShowLogWindow) {
        // Does nothing during a monkey test run or before init has created the window.
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        if (sMyWindowManageView == null) {
            return;
        }
        if (isShowLogWindow) {
            sMyWindowManageView.setLogTextShow();
            sMyWindowManageView.addLogText("LogWindowsShow");
        } else {
            sMyWindowManageView.setLogTextHide();
        }
    }


    /**
     * @return fat
     */
    public static boolean isFatLog() {
        return fat;
    }

    public static void setFatLog(boolean fatLog) {
        LogUtils.fat = fatLog;
    }

    public static boolean getShowUploadLog() {
        return UOLOAD_ENABLE;
    }

    public static void setShowUploadLog(boolean enable) {
        UOLOAD_ENABLE = enable;
    }

    /**
     * @param TAG TAG
     * @param msg msg
     */
    public static void e(String TAG, String msg) {
        e(TAG, msg, false);
    }

    /**
     * @param TAG TAG
     * @param msg msg
     * @param tr  tr
     */
    public static void e(String TAG, String msg, Throwable tr) {
        e(TAG, msg, tr, false);
    }

    /**
     * @param TAG          TAG
     * @param msg          msg
     * @param tr           tr
     * @param showInWindow showInWindow
     */
    public static void e(String TAG, String msg, Throwable tr, boolean showInWindow) {
        // tr must not be null, since its toString is appended on a new line, giving for example
        // "[Net]failed\njava.io.IOException: timeout".
        msg = getContentWithThrowable(TAG, msg, tr);
        if (enableLibraryLog) {
            Logger.e(msg);
            // Logger gets only the text, so the throwable's stack trace is written by a separate
            // Log.e call with an empty message.
            Log.e(LogUtils.TAG, "", tr);
        } else {
            Log.e(LogUtils.TAG, msg, tr);
        }
        if (showInWindow && sMyWindowManageView != null) {
            sMyWindowManageView.addLogText(msg);
        }
    }

    private static String getContentWithThrowable(String TAG, String msg, Throwable tr) {
        String content = getContent(TAG, msg);
        content = content + ("\n" + tr.toString());
        return content;
    }

    /**
     * @param TAG  TAG
     * @param msg  msg
     * @param show show
     */
    public static void e(String TAG, String msg, boolean show) {
        // Error output ignores LogON, unlike d, i and w.
        msg = getContent(TAG, msg);
        if (enableLibraryLog) {
            Logger.e(msg);
        } else {
            Log.e(LogUtils.TAG, msg);
        }
        if (show) {
            if (sMyWindowManageView != null) {
                sMyWindowManageView.addLogText(msg);
            }
        }
    }


    /**
     * @param TAG TAG
     * @param msg msg
     */
    public static void d(String TAG, String msg) {
        d(TAG, msg, false);
    }

    /**
     * @param TAG  TAG
     * @param msg  msg
     * @param show show
     */
    public static void d(String TAG, String msg, boolean show) {
        if (LogON) {
            msg = getContent(TAG, msg);
            if (enableLibraryLog) {
                Logger.d(msg);
            } else {
                Log.d(LogUtils.TAG, msg);
            }

            if (show) {
                if (sMyWindowManageView != null) {
                    sMyWindowManageView.addLogText(msg);
                }
            }
        }
    }

    public static void i(String TAG, String msg) {
        i(TAG, msg, false);
    }


    public static void i(String TAG, String msg, boolean show) {
        if (LogON) {
            msg = getContent(TAG, msg);
            if (enableLibraryLog) {
                Logger.i(msg);
            } else {
                Log.i(LogUtils.TAG, msg);
            }
            if (show) {
                if (sMyWindowManageView != null) {
                    sMyWindowManageView.addLogText(msg);
                }
            }
        }
    }

    /**
     * @param TAG TAG
     * @param msg msg
     */
    public static void w(String TAG, String msg) {
        w(TAG, msg, false);
    }

    public static void w(String TAG, String msg, boolean show) {
        if (LogON) {
            msg = getContent(TAG, msg);
            if (enableLibraryLog) {
                Logger.w(msg);
            } else {
                Log.w(LogUtils.TAG, msg);
            }

            if (show) {
                if (sMyWindowManageView != null) {
                    sMyWindowManageView.addLogText(msg);
                }
            }
        }
    }

    public static void json(String json) {
        // Needs both switches, because only the Logger library formats JSON and XML.
        if (LogON && enableLibraryLog) {
            Logger.json(json);
        }
    }

    public static void xml(String xml) {
        if (LogON && enableLibraryLog) {
            Logger.xml(xml);
        }
    }


    /**
     * 用logcat -c清除后再开始抓取
     *
     * @param tags 标签
     */
    public static void catchStart(String... tags) {
        // Starts a capture with an empty event, so the file is named custom__<time>_<millis>.log.
        CatchLogService.startCatch(CONTEXT, "", tags);
    }

    /**
     * 抓取开机后的Log,大小上限可通过setBootLogSize修改
     *
     * @param tags 开机事件抓Log
     */
    public static void catchBoot(String... tags) {
        CatchBootLogService.startCatch(CONTEXT, tags);
    }

    public static void setBootLogSize(long size) {
        // The running boot capture reads this value at its next check, so a change also applies to
        // a capture already in progress.
        CatchBootLogService.FILE_LIMIT_SIZE = size;
    }

    public static void catchStart(String event, int version, String... tags) {
        CatchLogService.startCatch(CONTEXT, event, tags);
    }

    public static void catchEnd() {
        CatchLogService.endCatch(CONTEXT);
    }


    private static String getContent(String TAG, String msg) {
        // getContent("Net", "ok") gives "[Net]ok", which is logged under LogUtils.TAG rather than
        // the caller's tag.
        return "[" + TAG + "]" + msg;
    }

    public static void logd(String TAG, String msg) {
        // Gated by the upload flag here and by LogON inside d, so both must be on for any output.
        if (LogUtils.getShowUploadLog()) {
            LogUtils.d(TAG, msg);
        }
    }

}
