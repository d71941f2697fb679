/*
 * Runs one download entry. start either resets an entry the database already marks completed or
 * marks it connecting, then submits a DownloadThread to the shared executor with this task as its
 * listener. Progress, completion, pause and cancel callbacks from that thread become Handler
 * messages: what holds a PhrikeDownloadService NOTIFY code, obj holds the entry and the data
 * bundle holds the entity class. pause and cancel only set flags on the same entry object that the
 * thread was given.
 */
package com.ant.phrike.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ant.phrike.aidl.contract.PhrikeListener;
import com.ant.phrike.aidl.entity.DownloadEntityParent;
import com.ant.phrike.aidl.entity.DownloadStatus;
import com.ant.phrike.config.DownloadConfig;
import com.ant.phrike.constant.Constants;
import com.ant.phrike.db.DBController2;

import java.io.File;
import java.util.concurrent.ExecutorService;

class DownloadTask implements DownloadThread.DownloadListener {
    private final Class<? extends DownloadEntityParent> cls;
    private DownloadEntityParent entry;
    private Handler mHandler;
    private ExecutorService mExecutor;

    private Context context;
    private PhrikeListener phrikeListener;

    public DownloadTask(Class<? extends DownloadEntityParent> cls, DownloadEntityParent entry, Handler handler,
                        ExecutorService mExecutor, Context context, PhrikeListener phrikeListener) {
        this.cls = cls;
        this.entry = entry;
        this.mHandler = handler;
        this.mExecutor = mExecutor;
        this.context = context;
        this.phrikeListener = phrikeListener;
    }

    /**
     * Just pause the download task,just used to update the status of the download task
     */
    public void pause() {
        entry.setIsPaused(true);
    }

    public void cancel() {
        entry.setIsCanceled(true);
    }


    /**
     * start the download task
     */
    public void start() {

        // The status is read from the database, not from entry, so a completed row restarts the
        // download even if the passed entry says otherwise.
        DownloadStatus downloadStatus = DBController2.getInstance().findState(cls, entry.getDownloadId());

        // A completed download is discarded: its length, flags, path and local file are reset and
        // its row is deleted, so downloading starts again from zero.
        if (downloadStatus == DownloadStatus.completed) {
            resetDownloadEntry();
            DBController2.getInstance().delete(cls, entry);
            DataChanger.getInstance().removeStatus(cls, entry);
        } else {
            if (DownloadConfig.getInstance().isDebug()) {
                Log.d("DownloadThread", "startDownloading-----connecting---adddownload" + "-" + System.currentTimeMillis());
            }
            entry.setDownloadStatus(DownloadStatus.connecting);
            DBController2.getInstance().newOrUpdate(entry);
            notifyUpdate(entry, PhrikeDownloadService.NOTIFY_CONNECTING);
        }

        // This runs on both branches, so a completed entry restarts without a connecting
        // notification.
        startDownload();
    }

    private void resetDownloadEntry() {
        entry.setCurrentLength(0l);
        entry.setIsPaused(false);
        entry.setIsCanceled(false);
        entry.setDownloadFilePath("");
        File downloadFile = DownloadConfig.getInstance().getDownloadFile(cls, entry.getDownloadId());
        if (downloadFile != null && downloadFile.exists()) {
            downloadFile.delete();
        }
    }

    private void startDownload() {
        // Clears any pause flag left by an earlier pause() before the thread is submitted.
        entry.setIsPaused(false);
        try {
            startSingleThreadDownload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startSingleThreadDownload() {
        mExecutor.execute(new DownloadThread(cls, context, entry, this, phrikeListener));
    }

    private void notifyUpdate(DownloadEntityParent entry, int status) {
        Message msg = mHandler.obtainMessage();
        msg.what = status;
        msg.obj = entry;
        Bundle bundle = new Bundle();
        // The class travels with the message so the receiver knows which entity type the entry
        // belongs to.
        bundle.putSerializable(Constants.KEY_DOWNLOAD_CLASS, cls);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public synchronized void onDownloadProgressChanged(long newLength) {

        // Throttled by TickTack and skipped while the total length is zero, which also avoids a
        // division by zero. Example: current 250 of total 1000 gives progress 25.0; current 1200
        // is clamped to 1000, giving 100.0.
        if (TickTack.getInstance().needToNotify() && entry.getTotalLength() != 0l) {
            // just in case calculated wrong
            if (entry.getCurrentLength() > entry.getTotalLength()) {
                entry.setCurrentLength(entry.getTotalLength());
            }
            entry.setDownloadProgress((float) entry.getCurrentLength() / entry.getTotalLength().longValue() * 100f);
            notifyUpdate(entry, PhrikeDownloadService.NOTIFY_UPDATING);
            // Progress is saved only on the ticks that also notify.
            DBController2.getInstance().newOrUpdate(entry);
        }
    }

    @Override
    public synchronized void onDownloadCompleted() {
        // Completion only posts a message; nothing is written to the database here.
        notifyUpdate(entry, PhrikeDownloadService.NOTIFY_COMPLETED);
    }

    @Override
    public synchronized void onDownloadPaused() {
        notifyUpdate(entry, PhrikeDownloadService.NOTIFY_PAUSED);
    }

    @Override
    public void onDownloadCancelled() {
        notifyUpdate(entry, PhrikeDownloadService.NOTIFY_CANCELLED);
    }

    public DownloadEntityParent getEntry() {
        return entry;
    }
}
