/*
 * Runs logcat with -f so that logcat itself writes each capture to a new timestamped file under
 * /data/customlog/<package name>, and stops it on request or when that directory passes 50 MiB. A
 * start request stops any running capture, starts a once-a-second size poll on the "watch" thread
 * and queues a Param on the "catch" thread. That thread clears the log buffer, starts logcat and
 * blocks until it exits. handleCatchEnd bumps mCatchGen under the service lock and destroys the
 * current process. Each Param carries the generation it was made in, so a capture that starts
 * after a later stop is destroyed at once.
 */
package com.ixroria.log;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixroria.log.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 获取指定Log 并保存到本地
 */
public class CatchLogService extends Service {
    private static final String TAG = "CatchLogService";

    private static final String ACTION_CATCH_START = "com.ixroria.logutils.action.catch.start";
    private static final String ACTION_CATCH_END = "com.ixroria.logutils.action.catch.end";
    private static final String EXTRA_TAGS = "tags";
    private static final String EXTRA_EVENT = "event";
    private static final int MSG_CATCH = 1;
    private static final int MSG_WATCH = 2;

    /**
     * 50 * 1024 * 1024 = 52428800 bytes, measured against the output directory, not a single
     * capture file.
     */
    public static final int FILE_LIMIT_SIZE = 50 * 1024 * 1024;


    private BGHandler mBGHandler;
    private WatchHandler mWatchHandler;
    /**
     * Rewritten by every size check: by the poll on the watch thread, and on the catch thread just
     * before a start.
     */
    private volatile boolean isFull;
    private volatile Process mProcess;
    /**
     * Incremented by each handleCatchEnd; read together with mProcess under the service's lock
     * when a capture starts.
     */
    private volatile int mCatchGen;

    public CatchLogService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The event becomes part of the file name; a null event is turned into an empty string before
     * use.
     */
    public static void startCatch(Context context, String event, String... tags) {
        Intent intent = new Intent(context, CatchLogService.class);
        intent.setAction(ACTION_CATCH_START);
        intent.putExtra(EXTRA_TAGS, tags);
        intent.putExtra(EXTRA_EVENT, event);
        context.startService(intent);
    }

    /**
     * Sends an action that falls to the else branch of onStartCommand, which only stops the
     * capture.
     */
    public static void endCatch(Context context) {
        Intent intent = new Intent(context, CatchLogService.class);
        intent.setAction(ACTION_CATCH_END);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        HandlerThread high = new HandlerThread("catch");
        high.start();
        mBGHandler = new BGHandler(this, high.getLooper());


        HandlerThread low = new HandlerThread("watch");
        low.start();
        mWatchHandler = new WatchHandler(this, low.getLooper());

    }

    @Override
    public void onDestroy() {
        // Stops logcat before quitting the loopers; the catch thread is blocked in waitFor until
        // the process exits.
        handleCatchEnd();
        mBGHandler.getLooper().quit();
        mWatchHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        if (ACTION_CATCH_START.equals(intent.getAction())) {
            String[] stringExtra = intent.getStringArrayExtra(EXTRA_TAGS);
            String event = intent.getStringExtra(EXTRA_EVENT);
            String cmdSub = "";
            if (stringExtra != null && stringExtra.length != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String tag : stringExtra) {
                    stringBuilder.append(" " + tag);
                }
                cmdSub = stringBuilder.toString();
            }
            // Example: tags {"A", "B"} give " A B" and the command "logcat  -s  A B"; with no tags
            // it is just "logcat " with no tag filter.
            String command = "logcat " + (!TextUtils.isEmpty(cmdSub) ? " -s " : "") + cmdSub;
            // Runs before the Param is built, so the new Param takes the already bumped generation
            // and is not cancelled by this stop.
            handleCatchEnd();

            mWatchHandler.sendEmptyMessage(MSG_WATCH);
            mBGHandler.sendMessage(mBGHandler.obtainMessage(MSG_CATCH, new Param(command, event)));
        } else {
            handleCatchEnd();
        }

        return super.onStartCommand(intent, flags, startId);

    }


    /**
     * Passes FileUtils.folderSize the directory that every capture file goes into, so earlier
     * captures count toward the cap. Once the cap is passed, new captures are refused until files
     * there are removed.
     */
    public boolean isOutoffSize() {
        String packageName = getPackageName();

        File rootDir = new File("/data/customlog/" + packageName);

        return FileUtils.folderSize(rootDir) > FILE_LIMIT_SIZE;
    }

    public void handleCatchStart(Param param) throws IOException {
        // A null event would put "null" into the file name; an empty one gives
        // "custom__<time>_<millis>.log".
        if (param.event == null) {
            param.event = "";
        }

        LogUtils.d(TAG, "handleCatchStart() called with: param = [" + param + "]");
        String packageName = getPackageName();
        File file = new File("/data/customlog/" + packageName, "custom_" + param.event+"_"+getCrashFileName());

        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // The name carries the millisecond time, so this normally creates a new file; an existing
        // file is left as it is.
        file.createNewFile();

        // With -f, logcat writes to the file itself, so nothing here reads its output or counts
        // bytes; only the watch poll limits the size.
        String command = param.command + " -f " + file.getPath();
        Log.d(TAG, "handleCatchStart: run " + command);

        // Clears the log buffer and waits for that to finish, so the capture holds only lines
        // logged from here on.
        try {
            //clean
            Runtime.getRuntime().exec("logcat -c").waitFor();
        } catch (InterruptedException e) {
            LogUtils.e(TAG, e.getLocalizedMessage(), e);
        }

        Process process = Runtime.getRuntime().exec(command);
        // Publishing the process and checking the generation under the same lock as handleCatchEnd
        // covers a stop between queueing and exec. For example, gen 1 is queued, a stop raises
        // mCatchGen to 2 before exec, and this block sees 1 != 2 and destroys the new process.
        synchronized (this) {
            mProcess = process;
            if (param.gen != mCatchGen) {
                process.destroy();
            }
        }
        try {
            // Only the catch thread assigns mProcess, so this waits on the process just started.
            // The thread stays here until logcat exits or is destroyed, and later MSG_CATCH
            // messages queue behind it.
            int exitValue = mProcess.waitFor();
            LogUtils.d(TAG, "catch end " + exitValue);
        } catch (InterruptedException e) {
            LogUtils.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * A seconds-resolution timestamp plus the epoch milliseconds, read separately, in the form
     * "<yyyyMMddHHmmss>_<millis>.log".
     */
    private  String getCrashFileName() {
        long current = System.currentTimeMillis();
        String time = formatter.format(new Date());
        return time + "_" + current + ".log";
    }
    private static DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

    public void handleCatchEnd() {
        mWatchHandler.removeMessages(MSG_WATCH);
        synchronized (this) {
            // Bumping the generation cancels any Param queued before this call, even one whose
            // logcat has not started yet.
            mCatchGen++;
            if (mProcess != null) {
                mProcess.destroy();
            }
        }
        LogUtils.d(TAG, "handleCatchEnd");
    }

    /**
     * 磁盘占用Watcher用于通知结束抓取Log
     */
    public static class WatchHandler extends Handler {
        private WeakReference<CatchLogService> mWeakReference;

        WatchHandler(CatchLogService service, Looper looper) {
            super(looper);
            mWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            CatchLogService thisService = mWeakReference.get();
            if (thisService == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WATCH:
                    // Polls the directory size each second while a capture may run, and stops the
                    // capture once it is over the cap.
                    thisService.isFull = thisService.isOutoffSize();
                    if (thisService.isFull) {
                        LogUtils.d(TAG, "isOutoffSize  end");
                        thisService.handleCatchEnd();
                    } else {
                        sendEmptyMessageDelayed(MSG_WATCH, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static class BGHandler extends Handler {
        private WeakReference<CatchLogService> mWeakReference;

        BGHandler(CatchLogService service, Looper looper) {
            super(looper);
            mWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {

            CatchLogService thisService = mWeakReference.get();
            if (thisService == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CATCH:
                    try {
                        // Checked again here because the watch poll runs on another thread and may
                        // not yet have run for this request.
                        thisService.isFull = thisService.isOutoffSize();
                        if (!thisService.isFull) {
                            thisService.handleCatchStart((Param) (msg.obj));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inner rather than static so it can read the service's mCatchGen when built, which happens on
     * the thread calling onStartCommand.
     */
    public class Param {
        String command;
        String event;
        /**
         * Generation current when the request was made, compared with mCatchGen once logcat has
         * started.
         */
        int gen;

        Param(String command, String event) {
            this.command = command;
            this.event = event;
            this.gen = mCatchGen;
        }
    }


}
