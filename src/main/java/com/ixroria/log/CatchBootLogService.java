/*
 * Captures logcat output on a background thread into one cache file until a byte cap is reached or
 * the capture is stopped. A start request first ends any running capture. It then starts a
 * once-a-second size poll on the "watch" thread and queues the blocking read loop on the "catch"
 * thread. The loop runs logcat, copies each line to the file and counts the bytes, while the poll
 * compares the file's real length with FILE_LIMIT_SIZE. Both paths end in handleCatchEnd, which
 * cancels the poll and destroys the logcat process, and the shared isFull flag keeps a full file
 * from starting a new capture.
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

/**
 * 获取指定Log 并保存到本地
 */
public class CatchBootLogService extends Service {
    private static final String TAG = "CatchBootLogService";

    private static final String ACTION_CATCH_START = "com.ixroria.logutils.action.catch.boot.start";
    private static final String EXTRA_TAGS = "tags";
    private static final int MSG_CATCH = 1;
    private static final int MSG_WATCH = 2;
    private static final int MSG_END = 3;
    /**
     * Byte cap, 150 * 1024 = 153600 by default. It is public and volatile so
     * LogUtils.setBootLogSize can change it, and both the read loop and the poll see the new value
     * at their next check.
     */
    public static volatile long FILE_LIMIT_SIZE = 150*1024;
    /**
     * Written on the watch thread and read on the catch thread. MSG_CATCH is skipped while it is
     * true, each MSG_WATCH poll rewrites it, and MSG_END sets it.
     */
    private volatile boolean isFull;

    private BGHandler mBGHandler;
    private WatchHandler mWatchHandler;

    /**
     * Running byte total for this service instance, only ever added to by the read loop and
     * compared with the cap after each line.
     */
    private volatile long mCurSize;
    /**
     * Set on the catch thread and destroyed from whichever thread calls handleCatchEnd; volatile
     * so that thread sees the latest process.
     */
    private volatile Process mProcess;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Tags become logcat -s filter specs; with no tags, no -s filter is added at all.
     */
    public static void startCatch(Context context, String... tags) {
        Intent intent = new Intent(context, CatchBootLogService.class);
        intent.setAction(ACTION_CATCH_START);
        intent.putExtra(EXTRA_TAGS, tags);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        file = new File(getCacheDir(), "boot_log_tmp.log");

        HandlerThread high = new HandlerThread("catch");
        high.start();
        mBGHandler = new BGHandler(this, high.getLooper());


        // The read loop blocks in readLine for the whole capture, so polling needs a second thread
        // to keep running meanwhile.
        HandlerThread low = new HandlerThread("watch");
        low.start();
        mWatchHandler = new WatchHandler(this, low.getLooper());

    }

    @Override
    public void onDestroy() {
        // Destroying logcat first ends the read loop; otherwise the catch thread stays blocked in
        // readLine and never gets back to its looper to quit.
        handleCatchEnd();
        mBGHandler.getLooper().quit();
        mWatchHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it restarts this service after killing it,
        // only falls through to the default.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        if (ACTION_CATCH_START.equals(intent.getAction())) {
            String[] stringExtra = intent.getStringArrayExtra(EXTRA_TAGS);
            // Example: tags {"A", "B"} build " A B", so cmdSub becomes " -s  A B" and the command
            // "logcat  -v time  -s  A B". Runtime.exec splits on whitespace, so the doubled spaces
            // do no harm.
            String cmdSub = "";
            if (stringExtra != null && stringExtra.length != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String tag : stringExtra) {
                    stringBuilder.append(" " + tag);
                }
                cmdSub = stringBuilder.toString();
            }
            cmdSub = !TextUtils.isEmpty(cmdSub) ? " -s " + cmdSub : "";
            // Stops the previous capture and poll before queueing. The new MSG_CATCH then waits on
            // the single catch thread until the old loop, now at end of stream, returns.
            handleCatchEnd();

            mWatchHandler.sendEmptyMessage(MSG_WATCH);
            mBGHandler.sendMessage(mBGHandler.obtainMessage(MSG_CATCH, cmdSub));
        } else {
            // Any other action only stops the current capture.
            handleCatchEnd();
        }

        return super.onStartCommand(intent, flags, startId);

    }
    public static class WatchHandler extends Handler {
        private WeakReference<CatchBootLogService> mWeakReference;

        WatchHandler(CatchBootLogService service, Looper looper) {
            super(looper);
            mWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            CatchBootLogService thisService = mWeakReference.get();
            if (thisService == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WATCH:
                    // Checks the file's real length once a second and reschedules itself until the
                    // file passes the cap.
                    thisService.isFull = thisService.isOutOfSize();
                    if (thisService.isFull) {
                        LogUtils.d(TAG, "isOutOfSize  end");
                        thisService.handleCatchEnd();
                    } else {
                        sendEmptyMessageDelayed(MSG_WATCH, 1000);
                    }
                    break;
                case MSG_END:
                    // Reached after the loop has already finished, so this just records the end
                    // and cancels the poll.
                    thisService.isFull = true;
                    thisService.handleCatchEnd();
                default:
                    break;
            }
        }
    }

    private static class BGHandler extends Handler {
        private WeakReference<CatchBootLogService> mWeakReference;

        BGHandler(CatchBootLogService service, Looper looper) {
            super(looper);
            mWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            CatchBootLogService thisService = mWeakReference.get();
            if (thisService == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CATCH:
                    try {
                        // A poll that ran before this message may already have found the file
                        // full, in which case no capture starts.
                        if (!thisService.isFull) {
                            thisService.handleCatchStart((String) (msg.obj));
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
     * Set in onCreate to the app's cache directory, which exists and is writable on any device.
     */
    private File file;


    /**
     * True only when the file exists and is strictly longer than the cap; a file of exactly
     * FILE_LIMIT_SIZE bytes is not out of size.
     */
    public boolean isOutOfSize() {
        if (file.exists()) {
            if (file.length() > FILE_LIMIT_SIZE) {
                return true;
            }
        }
        return false;
    }


    /**
     * 抓取Log写入文件,达到大小上限后结束
     * @param cmdSub logcat 附加参数
     * @throws IOException IOException
     */
    public void handleCatchStart(String cmdSub) throws IOException {

        LogUtils.d(TAG, "handleCatchStart() called with: command = [ logcat " + cmdSub + "]");
        File parentFile = file.getParentFile();

        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        if (!file.exists()) {
            file.createNewFile();
        }
        String command = "logcat  -v time " + cmdSub;
        Log.d(TAG, "handleCatchStart: run " + command);
        mProcess = Runtime.getRuntime().exec(command);
        InputStream inputStream = mProcess.getInputStream();
        InputStreamReader streamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(streamReader);
        String line;
        // Opened without append, so each capture replaces the previous file's content.
        FileWriter fileWriter = new FileWriter(file, false);
        // Ends at end of stream, which happens when handleCatchEnd destroys the process, or once
        // counted bytes reach the cap. A failed read is logged and ends the loop.
        do {    
            try {
                line = bufferedReader.readLine();
                if (line != null) {
                    // Counts the line in the platform default charset without its newline, so the
                    // file grows one byte per line more than mCurSize. For example, 100 lines of
                    // 99 bytes give mCurSize 9900 and a 10000-byte file.
                    mCurSize += line.getBytes().length;
                    fileWriter.write(line + "\n");
                    // Flushing each line lets the watch thread's length check see the data right
                    // away.
                    fileWriter.flush();
                } else {
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
        } while (mCurSize < FILE_LIMIT_SIZE);

            inputStream.close();
            streamReader.close();
            bufferedReader.close();
            fileWriter.close();


        // Hands the end to the watch thread, which sets isFull and runs handleCatchEnd there.
        mWatchHandler.sendEmptyMessage(MSG_END);
        Log.d(TAG, "catch boot over");
    }

    public void handleCatchEnd() {
        // Cancelling queued polls stops the size watch; destroying the process closes its output,
        // which ends the read loop.
        mWatchHandler.removeMessages(MSG_WATCH);
        if (mProcess != null) {
            mProcess.destroy();
        }
        LogUtils.d(TAG, "handleCatchEnd");
    }

}
