/*
 * Gives callers download commands for PhrikeDownloadFileEntity records through one process-wide
 * object, which packs each command into an Intent and starts PhrikeDownloadService with it. Each
 * command carries the entity or list, the entity class and an action code as extras, and the
 * service picks its handler from these. Most commands must first pass a time-based throttle and
 * then checkRegister, which needs a context taken from DownloadConfig. Queries and clearAllSyc run
 * directly against DBController2 on the caller's thread. Reads also repair completed records whose
 * file no longer matches.
 */
package com.ant.phrike.core;

import android.content.Context;
import android.content.Intent;

import com.ant.phrike.aidl.contract.PhrikeListener;
import com.ant.phrike.aidl.entity.DownloadStatus;
import com.ant.phrike.aidl.entity.PhrikeDownloadFileEntity;
import com.ant.phrike.config.DownloadConfig;
import com.ant.phrike.constant.Constants;
import com.ant.phrike.db.DBController2;
import com.ant.phrike.exception.PhrikeException;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Stored in a static field once created. The context captured when it is built stays in place
 * until unRegister clears it.
 */
public class PhrikeFileStrategyManager
{
    public static PhrikeFileStrategyManager instance;
    private Class cls = PhrikeDownloadFileEntity.class;
    /**
     * Read once when the instance is built and assigned nowhere else except unRegister. If
     * DownloadConfig has no context yet, it stays null and every call that goes through
     * checkRegister throws.
     */
    private Context context = DownloadConfig.getInstance().getContext();

    public static PhrikeFileStrategyManager getInstance()
    {
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new PhrikeFileStrategyManager();
        }
        return instance;
    }

    private DataWatcher dataWatcher;

    /**
     * Time of the last command the throttle let through; it starts at 0.
     */
    private long mLastOperatedTime;

    public Context getContext() {
        checkRegister();
        return context;
    }

    /**
     * 下载所有(包括停止，取消，暂停的)
     */
    public void addAll(List<PhrikeDownloadFileEntity> entrys)
    {
        // The throttle runs before the registration check, so a call that passes it and then
        // throws still updates the timestamp.
        if (!checkIfExecutable())
        {
            return;
        }
        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // The list is cast to Serializable, so it must be a serializable List such as ArrayList.
        // The service reads it back under the same key.
        intent.putExtra(Constants.KEY_DOWNLOAD_ALL_ENTRY, (Serializable) entrys);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_START_ALL);
        // The class extra decides which per-class task map and waiting queue the service uses.
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        context.startService(intent);
    }


    /**
     * 取消所有(包括停止，取消，暂停的)
     */
    public void cancelAll(List<PhrikeDownloadFileEntity> entrys)
    {
        if (!checkIfExecutable())
        {
            return;
        }
        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ALL_ENTRY, (Serializable) entrys);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_CANCEL_ALL);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        context.startService(intent);
    }

    /**
     * 下载单个
     *
     * @param entry
     */
    public void add(PhrikeDownloadFileEntity entry)
    {
        if (!checkIfExecutable())
        {
            return;
        }
        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, (Serializable) entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_ADD);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        context.startService(intent);
    }

    private boolean checkIfExecutable()
    {
        final long timeNow = System.currentTimeMillis();
        // Example with a 500 ms interval: a call at 1000 passes; a call at 1300 gives 300, which
        // is not above 500, so it is dropped silently; a call at 1600 gives 600 and passes.
        if (timeNow - mLastOperatedTime > DownloadConfig.getInstance().getMinOperateInterval())
        {
            mLastOperatedTime = timeNow;
            return true;
        }
        return false;
    }

    private void checkRegister()
    {
        // Only context can be null here in practice, because cls is set at construction and never
        // reassigned.
        if (context == null)
        {
            throw new PhrikeException("you must register downloadConfig first in application");
        }

        if (cls == null)
        {
            throw new PhrikeException("you must register your downloadEntity class for this downloadManager");
        }

    }

    //删除下载任务
    public <T> void delete(String downloadId)
    {
        // The lookup also repairs the record's status. An unknown id does nothing.
        PhrikeDownloadFileEntity entry = queryDownloadEntry(downloadId);
        if (entry != null)
        {
            delete(entry);
        }
    }

    /**
     * 移除该下载，同时要清除文件对应的资源
     *
     * @param entry
     */
    public void delete(PhrikeDownloadFileEntity entry)
    {
        // Delete is not throttled, so it is sent even right after another command.
        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_ENTRY, (Serializable) entry);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_DELETE);
        context.startService(intent);
    }

    /**
     * 暂停指定id的下载
     *
     * @param downloadId
     */
    public void pause(String downloadId)
    {
        // An unknown id is ignored silently.
        PhrikeDownloadFileEntity entry = queryDownloadEntry(downloadId);
        if (entry != null)
        {
            pause(entry);
        }
    }


    public void pause(PhrikeDownloadFileEntity entry)
    {
        if (!checkIfExecutable())
        {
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
     * 开始指定的下载
     *
     * @param entry
     */
    public void resume(PhrikeDownloadFileEntity entry)
    {
        if (!checkIfExecutable())
        {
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
     * 取消指定下载,和删除有区别
     *
     * @param entry
     */
    public void cancel(PhrikeDownloadFileEntity entry)
    {
        if (!checkIfExecutable())
        {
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
     * 暂停所有的下载
     */
    public void pauseAll()
    {
        if (!checkIfExecutable())
        {
            return;
        }
        checkRegister();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(Constants.KEY_DOWNLOAD_CLASS, cls);
        intent.putExtra(Constants.KEY_DOWNLOAD_ACTION, Constants.KEY_DOWNLOAD_ACTION_PAUSE_ALL);
        context.startService(intent);
    }

    public boolean clearAllSyc()
    {
        // Runs synchronously on the caller's thread without the service, so running tasks and
        // queued entries are not touched. It deletes each record's file and table row and always
        // returns true.
        checkRegister();
        //先查询出来所有的下载记录
        List<PhrikeDownloadFileEntity> entries = queryAll();
        if (entries == null)
        {
            return true;
        }
        for (PhrikeDownloadFileEntity entry : entries)
        {
            entry.setCurrentLength(0L);
            entry.setIsPaused(false);
            entry.setIsCanceled(false);
            entry.setDownloadFilePath("");
            File downloadFile = DownloadConfig.getInstance().getDownloadFile(cls, entry.getDownloadId());
            if (downloadFile != null && downloadFile.exists())
            {
                downloadFile.delete();
            }
            DBController2.getInstance().delete(cls, entry);
        }
        return true;
    }

    /**
     * 建议每次使用下载功能的时候注册
     */
    public void register(PhrikeListener listener)
    {
        // Without a context this only prints a stack trace and returns, so nothing gets
        // registered.
        if (context == null)
        {
            try
            {
                throw new PhrikeException("you have already registered before");
            }
            catch (PhrikeException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Starts the service with no action extra, so getIntExtra yields -1 there. The table
            // is registered before the listener is added.
            Intent intent = new Intent(context, PhrikeDownloadService.class);
            context.startService(intent);
            DBController2.getInstance().registerTable(cls);
            DataChanger.getInstance().addPhrikeListener(cls, listener);
        }
    }

    public void unRegister()
    {
        // The listener is always removed; the rest runs only if dataWatcher is set. After that
        // part runs, context is null for this kept instance, so any method calling checkRegister
        // throws PhrikeException.
        DataChanger.getInstance().removePhrikeListener(cls);
        if (dataWatcher != null)
        {
            DataChanger.getInstance().deleteObserver(dataWatcher);
            dataWatcher = null;
            context = null;
        }
    }

    public PhrikeDownloadFileEntity queryDownloadEntry(String downloadId)
    {
        checkRegister();
        // Every lookup passes through checkDownloadEntryStatus, so the returned entity may already
        // have been reset to idle and saved.
        PhrikeDownloadFileEntity entry = DBController2.getInstance().queryDownloadById(PhrikeDownloadFileEntity.class, downloadId);
        checkDownloadEntryStatus(entry);
        return entry;
    }

    //如果是完成状态,却没有对应的文件存在,则修改状态为idle
    private void checkDownloadEntryStatus(PhrikeDownloadFileEntity entry)
    {
        if (entry == null)
        {
            return;
        }
        // Example: a completed record with totalLength 1000 and an 800-byte file, or no file at
        // all, is reset to idle with an empty path and currentLength 0, then saved. Other statuses
        // are left as they are.
        switch (entry.getDownloadStatus())
        {
            case completed:
            {
                File file = new File(entry.getDownloadFilePath());
                if (!file.exists() || file.length() != entry.getTotalLength())
                {
                    // The file removed is the DownloadConfig location for this id, which is looked
                    // up separately from the recorded downloadFilePath.
                    File downloadFile = DownloadConfig.getInstance().getDownloadFile(cls, entry.getDownloadId());
                    if (downloadFile.exists())
                    {
                        downloadFile.delete();
                    }
                    entry.setDownloadFilePath("");
                    entry.setCurrentLength(0L);
                    entry.setDownloadStatus(DownloadStatus.idle);
                    DBController2.getInstance().newOrUpdate(entry);
                }
            }
            break;
        }
    }


    public List<PhrikeDownloadFileEntity> queryAll()
    {
        checkRegister();
        List<PhrikeDownloadFileEntity> list = DBController2.getInstance().queryAll(cls);
        // Each record is checked and possibly rewritten before the list is returned.
        for (PhrikeDownloadFileEntity downloadEntry : list)
        {
            checkDownloadEntryStatus(downloadEntry);
        }
        return list;
    }

    /**
     * 释放的文件所在目录
     */
    private String downloadFolderPath;

    /**
     * The folder path is only stored in this object; both accessors require a registered context.
     */
    public String getDownloadFolderPath()
    {
        checkRegister();
        return downloadFolderPath;
    }

    public void setDownloadFolderPath(String downloadFolderPath)
    {
        checkRegister();
        this.downloadFolderPath = downloadFolderPath;
    }
}
