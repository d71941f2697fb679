/*
 * Runs a start-only Android service that takes download commands as Intent extras, starts or
 * queues download tasks per entity class, and reacts to task status messages. onStartCommand sends
 * each command to doAction or doAction_all, which route it to the add, pause, resume, cancel and
 * delete handlers. Two static maps keyed by entity class hold the running DownloadTask objects by
 * download id and a FIFO waiting queue, so each entity class has its own concurrency limit and
 * backlog. When a message reports a cancelled, paused, failed or completed task, checkNext frees
 * its slot and starts the oldest waiting entry. Status changes go out through DataChanger, and
 * several paths also save them with DBController2.
 */
package com.ant.phrike.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.ant.phrike.aidl.entity.DownloadEntityParent;
import com.ant.phrike.aidl.entity.DownloadStatus;
import com.ant.phrike.config.DownloadConfig;
import com.ant.phrike.constant.Constants;
import com.ant.phrike.db.DBController2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 整个下载逻辑的核心所在
 *
 */

public class PhrikeDownloadService extends Service implements Handler.Callback
{

    //取消
    public static final int NOTIFY_CANCELLED = 1;
    //更新
    public static final int NOTIFY_UPDATING = 2;
    //暂停
    public static final int NOTIFY_PAUSED = 3;
    //完成
    public static final int NOTIFY_COMPLETED = 4;
    //连接中
    public static final int NOTIFY_CONNECTING = 5;
    //异常
    public static final int NOTIFY_ERROR = 6;


    //Log tag
    public static final String TAG = PhrikeDownloadService.class.getSimpleName();
    //正在下载的任务
    private static final HashMap<Class, HashMap<String, DownloadTask>> DOWNLOADING_TASKS = new HashMap<>();
    //下载队列缓存
    private static final HashMap<Class, LinkedBlockingQueue<DownloadEntityParent>> WAITING_QUEUE_MAP = new HashMap<>();
    //使用单线程执行器执行任务
    private ExecutorService mExecutors;
    //处理下载任务发来的消息
    private Handler mHandler = new Handler(this);

    /**
     * Singleton fetched in onCreate. Status changes leave the service through it, and it also
     * supplies the per-class listener given to each new DownloadTask.
     */
    private DataChanger mDataChanger;

    /**
     * 检查下一个可以执行的
     * @param cla
     * @param entry
     */
    private void checkNext(Class<? extends DownloadEntityParent> cla, DownloadEntityParent entry)
    {
        //完成下载的移除，非完成下载的下一个
        DownloadTask task = getDownloadTasks(cla).remove(entry.getDownloadId());
        // Also drops any queued copy with the same id, so this entry cannot be polled again and
        // restarted.
        remove(cla, entry);
        if (task != null)
        {
            // The task is already out of the map, so it no longer counts toward the limit. A null
            // task means something else already removed it, for example pauseAll clearing the map.
            task.cancel();
        }
        // Example: limit 2, A and B running, C waiting. When A completes, A leaves the map and C
        // is polled. addDownload then sees one running task, which is below the limit, so C
        // starts. An empty queue yields null and nothing starts.
        DownloadEntityParent nexEntry = poll(cla);
        if (nexEntry != null)
        {
            addDownload(cla, nexEntry);
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Each DownloadTask is handed this executor. Shutting it down in onDestroy lets already
        // submitted work finish but rejects new submissions.
        mExecutors = Executors.newSingleThreadExecutor();
        mDataChanger = DataChanger.getInstance();
    }

    @Override
    public void onDestroy()
    {
        mExecutors.shutdown();
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null makes the service start-only: clients drive it with startService intents
        // and get updates through DataChanger, not a binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // With START_STICKY the system may restart the service with a null intent, and both blocks
        // skip that case.
        if (intent != null)
        {
            DownloadEntityParent entry = (DownloadEntityParent) intent.getSerializableExtra(Constants.KEY_DOWNLOAD_ENTRY);
            Class<? extends DownloadEntityParent> cla = (Class<? extends DownloadEntityParent>) intent.getSerializableExtra(Constants.KEY_DOWNLOAD_CLASS);
            int action = intent.getIntExtra(Constants.KEY_DOWNLOAD_ACTION, -1);
            // Every intent passes through doAction, bulk ones included. An action code not listed
            // in that switch does nothing there.
            doAction(cla, action, entry);
        }
        if (intent != null)
        {
            List<DownloadEntityParent> entrys = (List<DownloadEntityParent>) intent.getSerializableExtra(Constants.KEY_DOWNLOAD_ALL_ENTRY);
            int action = intent.getIntExtra(Constants.KEY_DOWNLOAD_ACTION, -1);
            Class<? extends DownloadEntityParent> cla = (Class<? extends DownloadEntityParent>) intent.getSerializableExtra(Constants.KEY_DOWNLOAD_CLASS);
            // Bulk actions run only for a non-empty list, so an empty start-all or cancel-all
            // intent is ignored.
            if (entrys != null && entrys.size() > 0)
            {
                doAction_all(cla, action, entrys);
            }
        }
        // The system recreates the service if its process is killed, but the static maps live only
        // in memory and start out empty again.
        return Service.START_STICKY;
    }


    /**
     * 执行下载相关，存量列表
     *
     * @param action
     * @param entrys
     */
    private void doAction_all(Class<? extends DownloadEntityParent> className, int action, List<DownloadEntityParent> entrys)
    {
        // Any action other than these two bulk codes is ignored here.
        switch (action)
        {
            //全部下载
            case Constants.KEY_DOWNLOAD_ACTION_START_ALL:
            {
                startAll(className, entrys);
                break;
            }
            //全部取消
            case Constants.KEY_DOWNLOAD_ACTION_CANCEL_ALL:
            {
                cancelAll(className, entrys);
                break;
            }
        }
    }

    /**
     * 执行单个下载
     *
     * @param action
     * @param entity
     */
    private void doAction(Class<? extends DownloadEntityParent> className, int action, DownloadEntityParent entity)
    {
        // Resume shares the add path, and pause-all ignores the entity and acts on the whole
        // class.
        switch (action)
        {
            //添加
            case Constants.KEY_DOWNLOAD_ACTION_ADD:
            {
                addDownload(className, entity);
                break;
            }
            //删除
            case Constants.KEY_DOWNLOAD_ACTION_DELETE:
            {
                deleteDownload(className, entity);
                break;
            }
            //暂停
            case Constants.KEY_DOWNLOAD_ACTION_PAUSE:
            {
                pauseDownload(className, entity);
                break;
            }
            //取消
            case Constants.KEY_DOWNLOAD_ACTION_CANCEL:
            {
                cancelDownload(className, entity);
                break;
            }
            //继续
            case Constants.KEY_DOWNLOAD_ACTION_RESUME:
            {
                resumeDownload(className, entity);
                break;
            }
            //全部暂停
            case Constants.KEY_DOWNLOAD_ACTION_PAUSE_ALL:
            {
                pauseAll(className);
                break;
            }
        }
    }

    //下载所有的任务
    private void startAll(Class<? extends DownloadEntityParent> className, List<DownloadEntityParent> entrys)
    {
        // Entries go through addDownload in list order. The first ones fill free slots and the
        // rest join the waiting queue in the same order.
        if (entrys != null)
        {
            for (DownloadEntityParent entry : entrys)
            {
                addDownload(className, entry);
            }
        }
    }

    //取消所有的下载任务
    private void cancelAll(Class<? extends DownloadEntityParent> className, List<DownloadEntityParent> entrys)
    {
        // Each entry is cancelled separately. Entries that are not running are taken out of the
        // waiting queue inside cancelDownload.
        if (entrys != null)
        {
            for (DownloadEntityParent entry : entrys)
            {
                cancelDownload(className, entry);
            }
        }
    }


    //暂停所有的下载
    private void pauseAll(Class<? extends DownloadEntityParent> className)
    {
        // The waiting queue is drained first, so nothing waiting can be promoted while running
        // tasks are paused. Each drained entity is marked paused and posted.
        LinkedBlockingQueue<DownloadEntityParent> waitQueue = getDownloadQueue(className);
        while (waitQueue.iterator().hasNext())
        {
            DownloadEntityParent entity = waitQueue.poll();
            entity.setDownloadStatus(DownloadStatus.paused);
            mDataChanger.postStatus(className, entity);
        }
        //把正在下载的都暂停
        HashMap<String, DownloadTask> downloadTasks = getDownloadTasks(className);
        for (Map.Entry<String, DownloadTask> taskEntry : downloadTasks.entrySet())
        {
            DownloadTask task = taskEntry.getValue();
            // pause() does not take the task out of the map. The clear below does that, so every
            // slot of this class is free afterwards.
            task.pause();
        }

        // After the clear, checkNext finds no task for these ids, and with the queue drained it
        // has nothing to start.
        downloadTasks.clear();

    }

    //添加下载是走这个方法
    private void addDownload(Class<? extends DownloadEntityParent> className, DownloadEntityParent downloadEntry)
    {
        // Completed entries are never queued or restarted; their status is simply posted again.
        if (downloadEntry.getDownloadStatus() == DownloadStatus.completed)
        {
            mDataChanger.postStatus(className, downloadEntry);
            return;
        }
        HashMap<String, DownloadTask> downloadTasks = getDownloadTasks(className);
        //正在下载的任务超过最大数量
        if (downloadTasks.size() >= DownloadConfig.getInstance().getMaxDownloadTasks())
        {
            //判断当前任务是否正在下载
            boolean isContain = false;
            // At the limit, an id that is already running is ignored.
            for (String downloadingId : downloadTasks.keySet())
            {
                if (downloadingId != null && downloadingId.equals(downloadEntry.getDownloadId()))
                {
                    isContain = true;
                    if (DownloadConfig.getInstance().isDebug())
                    {
                        Log.d("appstore", TAG + "--------------已经包含该信息了: " + downloadEntry);
                    }
                    break;
                }
            }

            if (isContain)
            {
                return;
            }

            //如果不是正在下载的，就加入waiting队列里面去，等待下载
            LinkedBlockingQueue<DownloadEntityParent> waitQueue = getDownloadQueue(className);
            isContain = false;
            // Matching by download id keeps each id in the queue at most once. A match only
            // refreshes its status to waiting.
            Iterator<DownloadEntityParent> iter = waitQueue.iterator();
            while (iter.hasNext())
            {
                DownloadEntityParent entity = iter.next();
                if (!downloadEntry.getDownloadId().equals(entity.getDownloadId()))
                {
                    continue;
                }
                //唯一的
                isContain = true;
                //如果已经存在在等待队列里面了，但是状态没有修改到waiting
                if (downloadEntry.getDownloadStatus() != DownloadStatus.waiting)
                {
                    downloadEntry.setDownloadStatus(DownloadStatus.waiting);
                    DBController2.getInstance().newOrUpdate(downloadEntry);
                    mDataChanger.postStatus(className, downloadEntry);
                }
                break;
            }

            if (!isContain)
            {
                if (DownloadConfig.getInstance().isDebug())
                {
                    Log.d("appstore", TAG + "--------------添加一个下载到等待队列中: " + downloadEntry);
                }
                // Appends to the tail, so waiting entries start in arrival order. Example: with
                // limit 3 and three tasks running, a fourth add ends up here and is saved and
                // posted as waiting.
                waitQueue.offer(downloadEntry);
                downloadEntry.setDownloadStatus(DownloadStatus.waiting);
                DBController2.getInstance().newOrUpdate(downloadEntry);
                mDataChanger.postStatus(className, downloadEntry);
            }

            // Queued or duplicate entries never reach startDownload.
            return;
        }

        // Below the limit the waiting queue is not checked; startDownload itself skips ids that
        // are already running.
        if (DownloadConfig.getInstance().isDebug())
        {
            Log.d("appstore", TAG + "--------------开始进行一个下载: " + downloadEntry);
        }
        //开始执行下载逻辑
        startDownload(className, downloadEntry);
    }

    private HashMap<String, DownloadTask> getDownloadTasks(Class<? extends DownloadEntityParent> downloadClass)
    {
        // Creates the per-class map on first use, so callers never get null. Because the map is
        // static, every service instance in the process shares it.
        HashMap<String, DownloadTask> downloadTasks = DOWNLOADING_TASKS.get(downloadClass);
        if (downloadTasks == null)
        {
            downloadTasks = new HashMap<>();
            DOWNLOADING_TASKS.put(downloadClass, downloadTasks);
        }
        return downloadTasks;
    }

    private LinkedBlockingQueue<DownloadEntityParent> getDownloadQueue(Class<? extends DownloadEntityParent> downloadClass)
    {
        // Same lazy creation for the per-class waiting queue. The no-argument LinkedBlockingQueue
        // has capacity Integer.MAX_VALUE, so offer and add do not fail for lack of room.
        LinkedBlockingQueue<DownloadEntityParent> waitingQueue = WAITING_QUEUE_MAP.get(downloadClass);
        if (waitingQueue == null)
        {
            waitingQueue = new LinkedBlockingQueue<>();
            WAITING_QUEUE_MAP.put(downloadClass, waitingQueue);
        }
        return waitingQueue;
    }

    /**
     * 重新开始下载
     *
     * @param className    保存的类型
     * @param downloadDate 下载的全部信息
     */
    private void resumeDownload(Class<? extends DownloadEntityParent> className, DownloadEntityParent downloadDate)
    {
        // Resuming is the same as adding: the entry starts if a slot is free and is queued as
        // waiting otherwise.
        addDownload(className, downloadDate);
    }

    //取消下载
    private void cancelDownload(Class<? extends DownloadEntityParent> className, DownloadEntityParent downloadEntry)
    {
        //先移除该文件
        deleteDownloadFile(className, downloadEntry.getDownloadId());

        // The file is deleted before the task is looked up, so partial data is removed whether the
        // entry was running or waiting.
        HashMap<String, DownloadTask> downloadTasks = getDownloadTasks(className);
        DownloadTask downloadTask = downloadTasks.get(downloadEntry.getDownloadId());
        //正在下载中的任务
        if (downloadTask != null)
        {
            // This method leaves the task in the map; checkNext is what removes it there.
            downloadTask.cancel();
            if (DownloadConfig.getInstance().isDebug())
            {
                Log.d("PhrikeDownloadService", "cancelDownload:downloading");
            }
            if (downloadTask.getEntry() != null)
            {
                downloadTask.getEntry().setDownloadStatus(DownloadStatus.cancelled);
            }
        }
        else
        {
            //正在等待下载的状态继续把状态置为已取消
            boolean removeState = remove(className, downloadEntry);
            if (DownloadConfig.getInstance().isDebug())
            {
                Log.d("PhrikeDownloadService", "cancelDownload:waiting:" + removeState + ":" + downloadEntry);
            }
        }

        // Status becomes cancelled with zero lengths and is posted before removeStatus runs.
        downloadEntry.setDownloadStatus(DownloadStatus.cancelled);
        //清空进度信息
        downloadEntry.setCurrentLength(0L);
        downloadEntry.setTotalLength(0L);
        mDataChanger.postStatus(className, downloadEntry);
        //移除保存列表，相当于删除
        mDataChanger.removeStatus(className, downloadEntry);
    }

    /**
     * 从下载中心移除，同时移除所有下载相关
     *
     * @param className
     * @param downloadEntry
     */
    private void deleteDownload(Class<? extends DownloadEntityParent> className, DownloadEntityParent downloadEntry)
    {
        //判断对应的类型下载任务队列，获取当前正在下载的任务
        HashMap<String, DownloadTask> downloadTasks = getDownloadTasks(className);
        // Unlike cancel, delete posts no status and ends by deleting the record through
        // DataChanger. As in cancel, a running task stays in the map here.
        DownloadTask downloadTask = downloadTasks.get(downloadEntry.getDownloadId());

        //正在下载中的任务(可能需要切换到下一个任务中进行下载)
        if (downloadTask != null)
        {
            downloadTask.cancel();
        }
        else
        {
            //正在等待中的话直接移除
            remove(className, downloadEntry);
        }

        //删除下载文件
        deleteDownloadFile(className, downloadEntry.getDownloadId());
        //从数据库中删除该操作记录
        DataChanger.getInstance().deleteDownloadEntry(className, downloadEntry.getDownloadId());
    }

    //暂停下载，等待中的任务从等待队列里面移除
    private void pauseDownload(Class<? extends DownloadEntityParent> className, DownloadEntityParent downloadEntry)
    {
        HashMap<String, DownloadTask> downloadTasks = getDownloadTasks(className);
        // A running task is only asked to pause; this branch does not change the entity's status.
        String downloadId = downloadEntry.getDownloadId();
        //判断对应的类型下载任务队列，获取当前正在下载的任务
        DownloadTask downloadTask = downloadTasks.get(downloadId);

        //正在下载中的任务(可能需要切换到下一个任务中进行下载)
        if (downloadTask != null)
        {
            downloadTask.pause();
        }
        else
        {
            // A completed entry is never set back to paused; its completed status is posted again
            // instead.
            if (downloadEntry.getDownloadStatus() != DownloadStatus.completed)
            {
                //如果不是正在下载中的任务，移除下载队列里面的相关元素
                LinkedBlockingQueue<DownloadEntityParent> waitin = getDownloadQueue(className);
                Iterator<DownloadEntityParent> iterator = waitin.iterator();
                while (iterator.hasNext())
                {
                    DownloadEntityParent next = iterator.next();
                    if (downloadId.equals(next.getDownloadId()))
                    {
                        // At most one queued copy is removed. If none is found, the entry is still
                        // marked paused, saved and posted.
                        iterator.remove();
                        break;
                    }
                }
                //置为暂停状态
                downloadEntry.setDownloadStatus(DownloadStatus.paused);
                DBController2.getInstance().newOrUpdate(downloadEntry);
                mDataChanger.postStatus(className, downloadEntry);
            }
            else
            {
                downloadEntry.setDownloadStatus(DownloadStatus.completed);
                mDataChanger.postStatus(className, downloadEntry);
            }
        }
    }

    //创建并启动下载任务
    private synchronized void startDownload(Class<? extends DownloadEntityParent> className, DownloadEntityParent downloadEntry)
    {

        // Synchronized on the service instance. A null entry or an id already in the map is
        // ignored, which prevents two tasks for one id.
        HashMap<String, DownloadTask> downloadTasks = getDownloadTasks(className);
        //正在下载中
        if (downloadEntry == null || downloadTasks.containsKey(downloadEntry.getDownloadId()))
        {
            return;
        }
        DownloadTask task = new DownloadTask(className, downloadEntry, mHandler, mExecutors, this, mDataChanger.getPhrikeListener(className));
        task.start();
        // The task enters the map after start(), and from then on it counts toward the limit
        // checked in addDownload.
        downloadTasks.put(downloadEntry.getDownloadId(), task);
    }

    private void deleteDownloadFile(Class<? extends DownloadEntityParent> className, String downloadId)
    {
        // The file location comes from DownloadConfig by class and id. A null or missing file is
        // skipped, and the boolean result of delete is not checked.
        File downloadFile = DownloadConfig.getInstance().getDownloadFile(className, downloadId);
        if (downloadFile != null && downloadFile.exists())
        {
            downloadFile.delete();
        }
    }


    //移除等待队列
    private boolean remove(Class className, DownloadEntityParent entity)
    {
        // Removes only the first entry with a matching id and reports whether one was found.
        // cancelDownload logs this result.
        LinkedBlockingQueue<DownloadEntityParent> list = getDownloadQueue(className);
        Iterator<DownloadEntityParent> iterator = list.iterator();
        while (iterator.hasNext())
        {
            DownloadEntityParent node = iterator.next();
            if (node.getDownloadId().equals(entity.getDownloadId()))
            {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    //添加到等待队列
    private void addToWaiting(Class className, DownloadEntityParent node)
    {
        getDownloadQueue(className).add(node);
    }

    //拿出等待队列
    private DownloadEntityParent poll(Class className)
    {
        // Returns the oldest waiting entry, or null when the queue is empty.
        return (DownloadEntityParent) getDownloadQueue(className).poll();
    }


    @Override
    public boolean handleMessage(Message msg)
    {

        // The entity comes from obj and its class from the bundle under KEY_DOWNLOAD_CLASS.
        DownloadEntityParent entity = (DownloadEntityParent) msg.obj;
        final Bundle data = msg.getData();
        Class downloadCla = (Class) data.getSerializable(Constants.KEY_DOWNLOAD_CLASS);
        switch (msg.what)
        {

            // cancelDownload runs while the task is still in the map, so it takes the running
            // branch. checkNext then removes the task and promotes the next waiting entry.
            case NOTIFY_CANCELLED:
            {
                cancelDownload(downloadCla, entity);
                checkNext(downloadCla, entity);
                break;
            }
            case NOTIFY_PAUSED:
            {
                // pauseDownload finds the task still in the map and calls its pause. checkNext
                // then frees the slot.
                pauseDownload(downloadCla, entity);
                checkNext(downloadCla, entity);
                break;
            }
            case NOTIFY_ERROR:
            {
                // An error frees the slot without changing the entity's status.
                checkNext(downloadCla, entity);
                break;
            }
            case NOTIFY_COMPLETED:
            {
                //完成下载的移除，非完成下载的下一个
                checkNext(downloadCla, entity);
                break;
            }
        }

        // Progress is posted only while the entity is still downloading. Example: an update that
        // arrives after the status became paused returns here, so it cannot overwrite paused with
        // stale progress.
        if (msg.what == NOTIFY_UPDATING)
        {
            if (entity.getDownloadStatus() != DownloadStatus.downloading)
            {
                return false;
            }
        }
        // All other codes are posted here, including connecting and the terminal ones handled
        // above. Returning false tells Handler to also call its own handleMessage.
        mDataChanger.postStatus(downloadCla, entity);
        return false;
    }

}
