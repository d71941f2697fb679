/*
 * Shows log text in a floating system overlay window and keeps a bounded in-memory log list behind
 * it. Callers hand lines to a background HandlerThread, which appends each line, joins the whole
 * list and posts the text to the main thread for the view. When the total length passes the limit,
 * it first trims the list to its newer half and then queues the line again. Keys pressed in the
 * overlay are matched against a configured sequence that, once completed, turns the window off
 * through LogUtils.
 */
package com.ixroria.log.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.ixroria.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理windows窗口
 */
public class LogWindowManageView {
    private static final int MSG_ENTER_BACK_DOOR = 0;
    private static final int MSG_CLEAR = 1;
    private static final int MSG_ADD_LOG = 2;
    private static final String TAG = "LogWindowManageView";
    private Context mContext;
    private ScrollLogView scrollLogView;
    private WindowManager.LayoutParams mLogParams;
    /**
     * Key codes that must be pressed in order to close the window; mBackDoorPos is the index of
     * the next expected key.
     */
    private int[] mBackDoorKeys;
    private int mBackDoorPos;
    private WindowManager mWindowManager;
    private List<String> mLogList = new ArrayList<>();
    /**
     * Limit on the summed String lengths (characters, not bytes) of all entries; the default is 5
     * * 1024 = 5120.
     */
    private int maxLogSize = 5 * 1024;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handler on the private background thread; every list change it dispatches runs there, one
     * message at a time.
     */
    private Handler mHandler;
    private static LogWindowManageView mLogWindowManageView;
    private boolean isShow;

    /**
     * initView runs before mHandler exists; this works because the key listener it installs only
     * reads mHandler when a key arrives later.
     */
    private LogWindowManageView(Context context) {
        this.mContext = context;
        initView();
        HandlerThread thread = new HandlerThread("LogUtils");
        thread.start();
        mHandler = new BgHandler(thread.getLooper());

    }

    /**
     * Double-checked lazy singleton: only the first call's context is used, and later arguments
     * are ignored.
     */
    public static LogWindowManageView getInstance(Context context) {
        if (mLogWindowManageView == null) {
            synchronized (LogWindowManageView.class) {
                if (mLogWindowManageView == null) {
                    mLogWindowManageView = new LogWindowManageView(context);
                }
            }
        }
        return mLogWindowManageView;
    }

    private void initView() {
        mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mLogParams = new WindowManager.LayoutParams();

        mLogParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // The window never takes touches; when LogUtils.isFatLog() is false it is also made not
        // focusable, so only in fat-log mode can it receive key events for the back-door sequence.
        mLogParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        if (!LogUtils.isFatLog()) {
            mLogParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        mLogParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mLogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLogParams.format = PixelFormat.TRANSLUCENT;

        scrollLogView = new ScrollLogView(mContext, new ScrollLogView.ScrollLogViewLinstener() {
            @Override
            public void onKeyDown(int code) {//监听后台的退出方式
                // mBackDoorKeys must be set before a key arrives. Each matching key advances the
                // position and restarts a one-second timer whose MSG_ENTER_BACK_DOOR resets it, so
                // for keys {A, B}, pressing A then B within a second hides the window; a wrong key
                // leaves the position unchanged.
                if (code == mBackDoorKeys[mBackDoorPos]) {
                    mHandler.removeMessages(MSG_ENTER_BACK_DOOR);
                    mHandler.sendEmptyMessageDelayed(MSG_ENTER_BACK_DOOR, 1000);
                    mBackDoorPos++;
                    if (mBackDoorPos == mBackDoorKeys.length) {
                        mBackDoorPos = 0;
                        LogUtils.setShowWindow(false);
                    }
                }
            }
        });
    }

    public synchronized void addLogText(String text) {
        // Only queues the line, so the list is touched on the background thread and not by the
        // caller.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_ADD_LOG, text));

    }

    private String getLog() {
        // Every entry is followed by a newline, so ["a","b"] becomes "a\nb\n".
        StringBuilder builder = new StringBuilder();
        for (String log : mLogList) {
            builder.append(log).append("\n");
        }
        return builder.toString();
    }

    /**
     * 处理冗余
     */
    public void handlerRedundance(String log) {
        // Trims to the newer half when over the limit, then queues the line again so addLog
        // re-checks the size; if the list is still over, the cycle repeats, halving again, until
        // the list is at or under the limit and the line is added.
        if (getSize() > maxLogSize) {
            mLogList = cloneLast();
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_ADD_LOG, log));
    }

    /**
     * 获取mLogList中最后一半的内容 并清空原内容
     */
    private List<String> cloneLast() {
        int size = mLogList.size();
        int half = size / 2;
        List<String> newList = new ArrayList<>(half);
        // This keeps indices half up to size-1, oldest first. For example, with size 6 and
        // half 3, it keeps indices 3, 4 and 5. Index 0 always goes, so a lone entry longer than
        // the limit is dropped instead of being kept and trimmed again forever.
        for (int i = Math.max(half, 1); i < size; i++) {
            newList.add(mLogList.get(i));
        }
        mLogList.clear();
        return newList;
    }

    public void setLogTextShow() {
        // Returns when the view is already attached, so a second call does not add it twice.
        if (scrollLogView == null || scrollLogView.getParent() != null) {
            return;
        }
        isShow = true;
        mWindowManager.addView(scrollLogView, mLogParams);
    }

    public void setLogTextHide() {
        Log.d(TAG, "setLogTextHide");
        if (scrollLogView == null || scrollLogView.getParent() == null) {
            return;
        }
        isShow = false;
        mWindowManager.removeView(scrollLogView);
    }

    public void setBackDoorKeys(int[] mBackDoorKeys) {
        this.mBackDoorKeys = mBackDoorKeys;
    }


    public void setMax(int maxLogSize) {
        this.maxLogSize = maxLogSize;
    }

    private class BgHandler extends Handler {
        public BgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLEAR:
                    handlerRedundance((String) msg.obj);
                    break;
                case MSG_ADD_LOG:
                    addLog((String) msg.obj);
                    break;
                case MSG_ENTER_BACK_DOOR:
                    // Fires one second after the last matching back-door key and restarts the
                    // sequence from its first key.
                    mBackDoorPos = 0;

                    break;
            }
        }


    }

    public void addLog(String log) {
        // The check uses the size before adding, so the list can end up over the limit by up to
        // one entry's length.
        if (getSize() > maxLogSize) {
            // Each trim request carries the log that triggered it.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_CLEAR, log));
        } else {
            mLogList.add(log);
            String text = getLog();
            // The joined text is captured before posting, so the main thread gets a snapshot and
            // never reads the list.
            mMainHandler.post(() -> scrollLogView.updateView(text));
        }
    }

    /**
     * Sum of String.length() over all entries, kept in a long.
     */
    private long getSize() {
        int size = mLogList.size();
        long totalSize = 0;
        for (int i = 0; i < size; i++) {
            totalSize += mLogList.get(i).length();
        }
        return totalSize;
    }
    public void setFileRecord(boolean openFile) {

    }
}
