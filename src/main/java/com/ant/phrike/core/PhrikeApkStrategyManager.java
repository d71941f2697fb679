package com.ant.phrike.core;

import android.content.Context;
import android.content.Intent;

import com.ant.phrike.aidl.contract.PhrikeListener;
import com.ant.phrike.aidl.entity.DownloadStatus;
import com.ant.phrike.aidl.entity.PhrikeDownloadApkEntity;
import com.ant.phrike.config.DownloadConfig;
import com.ant.phrike.constant.Constants;
import com.ant.phrike.db.DBController2;
import com.ant.phrike.exception.PhrikeException;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * The same Intent-based facade as DownloadManager, fixed to PhrikeDownloadApkEntity. Completed
 * entries are verified by file length instead of md5.
 */
public class PhrikeApkStrategyManager {

    /**
     * Never reassigned in this class, so checkRegister can only fail on a null context.
     */
    private Class cls = PhrikeDownloadApkEntity.class;

    public static PhrikeApkStrategyManager instance = null;

    private Context context;

    private String downloadFolderPath;

    private long mLastOperatedTime;

    private DataWatcher dataWatcher;

    public PhrikeApkStrategyManager() {
        // Read once. Because the singleton is cached, a context that is null here stays null, and
        // every guarded call on it throws.
        this.context = DownloadConfig.getInstance().getContext();
    }

    /**
     * Lazy init with no locking. The constructor is also public, and each instance keeps its own
     * throttle clock and context.
     */
    public static PhrikeApkStrategyManager getInstance() {
        if (instance == null) {
            instance = new PhrikeApkStrategyManager();
        }

        return instance;
    }

    public Context getContext() {
        checkRegister();
        return context;
    }

    /**
     * add a {@link PhrikeDownloadApkEntity} list to the download service
     */
    public void addAll(List<PhrikeDownloadApkEntity> list) {
        // Always throttled. Unlike DownloadManager, there is no overload that skips the check.
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // The cast needs the list implementation to be Serializable, such as ArrayList. Otherwise
        // it throws ClassCastException.
        intent.putExtra(Constants.KEY_DOWNLOAD_ALL_ENTRY, (Serializable) list);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_START_ALL);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        context.startService(intent);
    }

    public void cancelAll(List<PhrikeDownloadApkEntity> list) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ALL_ENTRY, (Serializable) list);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_CANCEL_ALL);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        context.startService(intent);
    }

    /**
     * Add a single {@link PhrikeDownloadApkEntity} task. <br/>
     * Note: This method must be called after the {@link DownloadConfig} has been registered.
     *
     * @param entry the new {@link PhrikeDownloadApkEntity} to be added.
     */
    public void add(PhrikeDownloadApkEntity entry) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // The cast selects the putExtra(String, Serializable) overload. It fails at runtime if the
        // entity is not Serializable.
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, (Serializable) entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_ADD);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        context.startService(intent);

    }

    /**
     * A call passes only if strictly more than getMinOperateInterval ms have elapsed since the
     * last call that passed. Rejected calls do not move the clock.
     */
    private boolean checkIfExecutable() {
        long nowms = System.currentTimeMillis();
        if (nowms - mLastOperatedTime > DownloadConfig.getInstance().getMinOperateInterval()) {
            mLastOperatedTime = nowms;
            return true;
        } else {
            return false;
        }
    }

    private void checkRegister() {
        if (context == null) {

            throw new PhrikeException("you must register downloadConfig first in application");
        }

        if (cls == null) {

            throw new PhrikeException("you must register your downloadEntity class for this downloadManager");
        }
    }

    /**
     * Call this method when you want to cancel the download task and clear the entry stored in DB
     *
     * @param downLoadId the download Entry's id to remove
     * @param <T>        the {@link PhrikeDownloadApkEntity} class
     */
    public <T> void delete(String downLoadId) {
        T entity = (T) queryDownloadEntry(downLoadId);
        if (entity != null) {
            delete((PhrikeDownloadApkEntity) entity);
        }
    }

    /**
     * Call this method when you want to cancel the download task and clear the entry stored in DB
     *
     * @param entry the {@link PhrikeDownloadApkEntity} to remove
     */
    public void delete(PhrikeDownloadApkEntity entry) {
        // Not throttled, so a delete request is never dropped for arriving too soon.
        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, (Serializable) entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_DELETE);
        context.startService(intent);
    }

    /**
     * Pauses a task.<br/>
     * If the task is not found, this method will do nothing.
     *
     * @param downLoadId the task's id to pause
     */
    public void pause(String downLoadId) {
        // The lookup verifies the entry. A completed entry whose file is missing or the wrong
        // length is reset to idle in the DB first.
        PhrikeDownloadApkEntity entity = queryDownloadEntry(downLoadId);
        if (entity != null) {
            pause(entity);
        }
    }

    /**
     * Pauses a task.
     *
     * @param entry the task to pause
     */
    public void pause(PhrikeDownloadApkEntity entry) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, (Serializable) entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_PAUSE);
        context.startService(intent);
    }

    /**
     * Resumes a task.
     *
     * @param entry the task to resume
     */
    public void resume(PhrikeDownloadApkEntity entry) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, (Serializable) entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_RESUME);
        context.startService(intent);
    }

    /**
     * Cancel a task.<br/>
     * Cancel a task just stops the downloading.
     *
     * @param entry the task to Cancel
     */
    public void cancel(PhrikeDownloadApkEntity entry) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, (Serializable) entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_CANCEL);
        context.startService(intent);
    }

    /**
     * Pauses all download tasks
     */
    public void pauseAll() {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_PAUSE_ALL);
        context.startService(intent);
    }

    /**
     * clear the download data
     *
     * @return true if data was cleared
     */
    public boolean clearAllSyc() {

        checkRegister();
        // queryAll verifies every entry first, which may update rows just before they are deleted.
        List<PhrikeDownloadApkEntity> list = queryAll();

        if (list == null) {
            return true;
        }

        for (PhrikeDownloadApkEntity de : list) {
            de.setCurrentLength(0l);
            de.setIsPaused(false);
            de.setIsCanceled(false);
            de.setDownloadFilePath("");
            // The file is resolved by class and id, not from the path cleared above. The DB row is
            // deleted even if the file delete fails.
            File downloadFile = DownloadConfig.getInstance().getDownloadFile(cls, de.getDownloadId());
            if (downloadFile != null && downloadFile.exists()) {
                downloadFile.delete();
            }
            DBController2.getInstance().delete(cls, de);
        }
        return true;
    }

    /**
     * register a {@link PhrikeListener} to handle the callback displayed in the download Service
     *
     * @param listener the {@link PhrikeListener} for this downloadManager
     */
    public void register(PhrikeListener listener) {
        // With a null context, whether never set or cleared by unRegister, this only prints a
        // stack trace. The listener is not added and the caller is not told.
        if (context != null) {
            Intent intent = new Intent(context, PhrikeDownloadService.class);
            context.startService(intent);

            DBController2.getInstance().registerTable(cls);
            DataChanger.getInstance().addPhrikeListener(cls, listener);
        } else {

            try {
                throw new PhrikeException("you have already registered before");
            } catch (PhrikeException e) {
                e.printStackTrace();
            }
        }
    }

    public void unRegister() {
        DataChanger.getInstance().removePhrikeListener(cls);
        if (dataWatcher != null) {
            DataChanger.getInstance().deleteObserver(dataWatcher);
            dataWatcher = null;
            // Clearing context makes every later checkRegister-guarded call on this instance
            // throw.
            context = null;
        }
    }

    /**
     * Takes the {@link PhrikeDownloadApkEntity#getDownloadId()} as the id to query a {@link PhrikeDownloadApkEntity} from db
     *
     * @param downLoadId make sure it's not null or empty
     * @return the downloaded entry if found
     */
    public PhrikeDownloadApkEntity queryDownloadEntry(String downLoadId) {
        checkRegister();
        PhrikeDownloadApkEntity entity = DBController2.getInstance().queryDownloadById(PhrikeDownloadApkEntity.class, downLoadId);
        // There is no instant mode here, so every lookup checks the file on disk.
        checkDownloadEntryStatus(entity);
        return entity;
    }

    private void checkDownloadEntryStatus(PhrikeDownloadApkEntity entity) {
        if (entity != null) {
            switch (entity.getDownloadStatus()) {
                case completed:
                    File file = new File(entity.getDownloadFilePath());
                    // A completed entry counts as valid only if the file exists and its length
                    // equals getTotalLength exactly. For example, 1048000 bytes against a total of
                    // 1048576 resets the entry to idle.
                    if (!file.exists() || (file.length() != entity.getTotalLength())) {
                        File downloadFile = DownloadConfig.getInstance().getDownloadFile(cls, entity.getDownloadId());
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        entity.setDownloadFilePath("");
                        entity.setCurrentLength(0l);
                        entity.setDownloadStatus(DownloadStatus.idle);
                        DBController2.getInstance().newOrUpdate(entity);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Queries all {@link PhrikeDownloadApkEntity}s based on the cls
     *
     * @return all {@link PhrikeDownloadApkEntity}s in database
     */
    public List<PhrikeDownloadApkEntity> queryAll() {
        checkRegister();
        List<PhrikeDownloadApkEntity> list = DBController2.getInstance().queryAll(cls);
        for (PhrikeDownloadApkEntity entry : list) {
            checkDownloadEntryStatus(entry);
        }
        return list;
    }

    /**
     * Get the download file folder.<br/>
     */
    public String getDownloadFolderPath() {
        checkRegister();
        return downloadFolderPath;
    }

    /**
     * Set the download file folder.<br/>
     */
    public void setDownloadFolderPath(String downloadFolderPath) {
        checkRegister();
        this.downloadFolderPath = downloadFolderPath;
    }

}
