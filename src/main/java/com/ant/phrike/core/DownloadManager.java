package com.ant.phrike.core;

import android.content.Context;
import android.content.Intent;

import com.ant.phrike.aidl.contract.PhrikeListener;
import com.ant.phrike.aidl.entity.DownloadEntityParent;
import com.ant.phrike.aidl.entity.DownloadStatus;
import com.ant.phrike.config.DownloadConfig;
import com.ant.phrike.constant.Constants;
import com.ant.phrike.db.DBController2;
import com.ant.phrike.exception.PhrikeException;
import com.ant.phrike.util.FileUtilities;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Client-side facade for one entity class. Each operation is sent to PhrikeDownloadService as an
 * Intent carrying an action code, the entity or list, and the class.
 */
public class DownloadManager {

    private Context context;

    private String downloadFolderPath;

    private long mLastOperatedTime;

    private Class<? extends DownloadEntityParent> cls;

    private DataWatcher dataWatcher;

    public DownloadManager(Class<? extends DownloadEntityParent> cls) {
        this.cls = cls;
        // The context is read once here. If DownloadConfig has none yet, every guarded call fails
        // later in checkRegister.
        this.context = DownloadConfig.getInstance().getContext();
    }

    /**
     * Leaves cls null. setCls must be called before any method that runs checkRegister, or that
     * call throws PhrikeException.
     */
    public DownloadManager() {
        this.context = DownloadConfig.getInstance().getContext();
    }

    public void setCls(Class<? extends DownloadEntityParent> cls) {
        this.cls = cls;
    }

    public Context getContext() {
        checkRegister();
        return context;
    }

    /**
     * add a {@link DownloadEntityParent} list to the download service
     */
    public void addAll(List<DownloadEntityParent> list) {
        addAll(list, true);
    }

    /**
     * add a {@link DownloadEntityParent} list to the download service
     *
     * @param limitActionInterval if true, the call is ignored when made too soon after the previous operation
     */
    public void addAll(List<DownloadEntityParent> list, boolean limitActionInterval) {

        // recoverAll passes false. It has just passed the throttle itself, and a second check
        // would reject this re-queue.
        if (limitActionInterval) {
            boolean canAction = checkIfExecutable();
            if (!canAction) {
                return;
            }
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // The cast needs the list implementation itself to be Serializable, such as ArrayList.
        // Otherwise it throws ClassCastException.
        intent.putExtra(Constants.KEY_DOWNLOAD_ALL_ENTRY, (Serializable) list);
        // Action codes used by this class: 1 add, 2 pause, 3 resume, 4 cancel, 5 pause all, 7 add
        // all, 8 cancel all, 9 delete. The service must read the same values.
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_START_ALL);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        context.startService(intent);
    }

    public void cancelAll(List<DownloadEntityParent> list) {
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
     * Add a single {@link DownloadEntityParent} task. <br/>
     * Note: This method must be called after the {@link DownloadConfig} has been registered.
     *
     * @param entry the new {@link DownloadEntityParent} to be added.
     */
    public void add(DownloadEntityParent entry) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_ADD);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        context.startService(intent);

    }

    /**
     * Throttle shared by all throttled calls on this instance. A call passes only if strictly more
     * than getMinOperateInterval ms have elapsed since the last call that passed. Rejected calls
     * do not move the clock. Example with a 500 ms interval: 1000 passes, 1400 is rejected, 1501
     * passes.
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

    /**
     * Precondition for every guarded call: a context from DownloadConfig and a non-null entity
     * class.
     */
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
     * @param <T>        the {@link DownloadEntityParent} class
     */
    public <T> void delete(String downLoadId) {
        // T is only inferred at the call site and is not checked. The lookup also runs the md5
        // verification on the entry.
        T entity = (T) queryDownloadEntry(downLoadId);
        if (entity != null) {
            delete((DownloadEntityParent) entity);
        }
    }

    /**
     * Call this method when you want to cancel the download task and clear the entry stored in DB
     *
     * @param entry the {@link DownloadEntityParent} to remove
     */
    public void delete(DownloadEntityParent entry) {
        // Not throttled, so a delete request is never dropped for arriving too soon.
        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, entry);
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
        // The lookup verifies completed entries. If the file is missing or its md5 differs, the
        // entry is reset to idle in the DB as a side effect.
        DownloadEntityParent entity = queryDownloadEntry(downLoadId);
        if (entity != null) {
            pause(entity);
        }
    }

    /**
     * Pauses a task.
     *
     * @param entry the task to pause
     */
    public void pause(DownloadEntityParent entry) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_PAUSE);
        context.startService(intent);
    }

    /**
     * Resumes a task.
     *
     * @param entry the task to resume
     */
    public void resume(DownloadEntityParent entry) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, entry);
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
    public void cancel(DownloadEntityParent entry) {
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return;
        }

        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, entry);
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
     * Restores all unfinished tasks.<br/>
     *
     * @return all the tasks that has been restored.
     */
    public List<? extends DownloadEntityParent> recoverAll() {
        // Returns null both when throttled and when no entry is recoverable.
        boolean canAction = checkIfExecutable();
        if (!canAction) {
            return null;
        }

        checkRegister();
        List<? extends DownloadEntityParent> list = DBController2.getInstance().queryAll(cls);

        if (list == null) {
            return null;
        }

        List<DownloadEntityParent> waitingDownloadList = null;
        for (DownloadEntityParent de : list) {
            if (de.getDownloadStatus() == DownloadStatus.downloading
                    || de.getDownloadStatus() == DownloadStatus.connecting
                    || de.getDownloadStatus() == DownloadStatus.paused
                    || de.getDownloadStatus() == DownloadStatus.waiting) {
                if (waitingDownloadList == null) {
                    waitingDownloadList = new ArrayList<>();
                }
                // Entries that were actively downloading are put first so the service gets them
                // before the others. The rest keep DB order.
                if (de.getDownloadStatus() == DownloadStatus.downloading) {
                    waitingDownloadList.add(0, de);
                } else {
                    waitingDownloadList.add(de);
                }
                // Only the in-memory copies sent to the service become paused. The DB rows are not
                // written here, unlike in resetAllDownloadTasks.
                de.setDownloadStatus(DownloadStatus.paused);
            }
        }

        if (waitingDownloadList != null) {
            addAll(waitingDownloadList, false);
        }
        return waitingDownloadList;
    }

    /**
     * set all Downloading download tasks to pause
     */
    public void resetAllDownloadTasks() {
        checkRegister();
        List<? extends DownloadEntityParent> list = DBController2.getInstance().queryAll(cls);

        if (list == null) {
            return;
        }

        for (DownloadEntityParent de : list) {
            if (de.getDownloadStatus() == DownloadStatus.downloading
                    || de.getDownloadStatus() == DownloadStatus.connecting
                    || de.getDownloadStatus() == DownloadStatus.waiting) {
                de.setDownloadStatus(DownloadStatus.paused);
                DBController2.getInstance().newOrUpdate(de);
            }
        }
    }

    /**
     * clear the download data
     *
     * @return true if data was cleared
     */
    public boolean clearAllSyc() {

        checkRegister();
        // Passing false runs the md5 check on each entry first, which may update rows just before
        // they are deleted.
        List<? extends DownloadEntityParent> list = queryAll(false);

        if (list == null) {
            return true;
        }

        for (DownloadEntityParent de : list) {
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
        // Always returns true.
        return true;
    }

    /**
     * register a {@link PhrikeListener} to handle the callback displayed in the download Service
     *
     * @param listener the {@link PhrikeListener} for this downloadManager
     */
    public void register(PhrikeListener listener) {
        checkRegister();

        // Starting the service with no action extras only ensures it is running. The listener is
        // kept only if none is registered for cls yet.
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        context.startService(intent);

        DBController2.getInstance().registerTable(cls);
        DataChanger.getInstance().addPhrikeListener(cls, listener);
    }

    /**
     * The listener for cls is always removed. Only when dataWatcher is set is context cleared,
     * after which every checkRegister-guarded call throws.
     */
    public void unRegister() {
        DataChanger.getInstance().removePhrikeListener(cls);
        if (dataWatcher != null) {
            DataChanger.getInstance().deleteObserver(dataWatcher);
            dataWatcher = null;
            context = null;
        }
    }

    /**
     * recommend this method runs in a worker thread.<br/>
     *
     * @param downloadId the downloadId to query
     * @return the {@link DownloadEntityParent} or null if not found
     */
    public DownloadEntityParent queryDownloadEntry(String downloadId) {
        return queryDownloadEntry(downloadId, false);
    }

    /**
     * Takes the {@link DownloadEntityParent#getDownloadId()} as the id to query a {@link DownloadEntityParent} from db
     *
     * @param downLoadId make sure it's not null or empty
     * @param instantMode if true, the md5 check will not invoke
     * @return the downloaded entry if found
     */
    public DownloadEntityParent queryDownloadEntry(String downLoadId, boolean instantMode) {
        checkRegister();
        DownloadEntityParent entity = DBController2.getInstance().queryDownloadById(cls, downLoadId);
        if (!instantMode) {
            this.checkDownloadEntryStatus(entity);
        }
        return entity;
    }

    /**
     * Only completed entries are verified. A missing file or md5 mismatch deletes the resolved
     * file and stores the entry as idle with zero length and an empty path. Null entries and other
     * states are left alone.
     */
    private void checkDownloadEntryStatus(DownloadEntityParent entity) {
        if (entity != null) {
            switch (entity.getDownloadStatus()) {
                case completed:
                    File file = new File(entity.getDownloadFilePath());
                    // Hashes the whole file on every non-instant query, which is why a worker
                    // thread is recommended.
                    if (!file.exists() || !FileUtilities.getFileMd5(file).equals(entity.getMd5())) {
                        File downloadFile = DownloadConfig.getInstance().getDownloadFile(cls, entity.getDownloadId());
                        if (downloadFile != null && downloadFile.exists()) {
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
     * Queries all {@link DownloadEntityParent}s based on the cls
     *
     * @param instantMode if true, the md5 check will not invoke
     * @return all {@link DownloadEntityParent}s in database
     */
    public List<? extends DownloadEntityParent> queryAll(boolean instantMode) {
        checkRegister();
        List<? extends DownloadEntityParent> list = DBController2.getInstance().queryAll(cls);
        if (!instantMode) {
            for (DownloadEntityParent entry : list) {
                this.checkDownloadEntryStatus(entry);
            }
        }
        return list;
    }

    /**
     * Queries all {@link DownloadEntityParent}s based on the cls
     *
     * @return all {@link DownloadEntityParent}s in database
     */
    public List<? extends DownloadEntityParent> queryAll() {
        return queryAll(false);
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
