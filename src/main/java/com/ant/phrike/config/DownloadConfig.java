/*
 * Keeps process-wide download settings in one lazily created instance, set through chained setters
 * after init supplies a Context. It also resolves the local File a download writes to. That search
 * tries the entity's assigned path, then the path stored for it in the database, then a folder
 * taken from the configured path or found by scanning storage locations. The file name comes from
 * an MD5-based name of the URL. Most path methods call checkRegister, so init must run first or a
 * PhrikeException is thrown.
 */
package com.ant.phrike.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ant.phrike.aidl.entity.DownloadEntityParent;
import com.ant.phrike.db.DBController2;
import com.ant.phrike.exception.PhrikeException;
import com.ant.phrike.util.FileUtilities;
import com.ant.phrike.util.PhrikeSdCardUtil;

import java.io.File;
import java.io.IOException;

/**
 * sdk 配置文件
 */
public class DownloadConfig {

    /**
     * Set by init. checkRegister tests only whether this is non-null.
     */
    private Context context;

    /**
     * 默认同时执行任务数
     */
    private int max_download_tasks = 1;

    /**
     * 默认同时执行线程数
     */

    private int max_download_threads = 1;

    /**
     * 最小操作时间间隔
     */
    private int min_operate_interval = 400;
    /*
     * DownloadConfig类的单实例
     */
    private static volatile DownloadConfig instance;

    private boolean recoverDownloadWhenStart = true;

    //杂项
    private String folderName = "/antmarket_download_sdk";

    /**
     * 开放接口
     * 调用者赋值下载路径 下载文件路径设置顺序为：
     * 1.传入的filepath；2.sdcard里存在的下载文件；3.直接赋值的DownloadFolderPath;4.默认下载路径
     */
    private String downloadFolderPath;

    /**
     * Boxed so it stays null until setDbVersion is called.
     */
    private Integer dbVersion;

    //当前正在下载位置
    private String sdcardRoot = "";
    /**
     * Minimum free space a folder must report through getSDFreeSize. isAllowWrite compares against
     * it with a strict greater-than.
     */
    private int sdcardReserver = 200;

    private boolean isDebug;

    private DownloadConfig() {
    }

    public boolean isDebug() {
        return isDebug;
    }

    public DownloadConfig setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public DownloadConfig init(Context context) {
        this.context = context;
        return this;
    }

    public DownloadConfig setDbVersion(Integer dbVersion){
        this.dbVersion = dbVersion;
        return this;
    }


    public  Integer getDbVersion() {
        return dbVersion;
    }

    /**
     * 获取DownloadConfig单例
     */
    public static DownloadConfig getInstance() {

        // Double-checked locking. The field is volatile, so a thread that skips the lock still
        // sees a fully built instance.
        if (instance == null) {
            synchronized (DownloadConfig.class) {
                if (instance == null) {
                    instance = new DownloadConfig();
                }
            }
        }

        return instance;
    }

    public Context getContext() {
        return context;
    }

    public int getMaxDownloadTasks() {
        return max_download_tasks;
    }

    /**
     * 设置最大可执行数目(任务池队列内任务总数目)
     */
    public DownloadConfig setMaxDownloadTasks(int max_download_tasks) {
        this.max_download_tasks = max_download_tasks;
        return this;
    }

    public int getMaxDownloadThreads() {
        return max_download_threads;
    }

    /**
     * 设置每个任务内部的下载线程数
     */
    public DownloadConfig setMaxDownloadThreads(int max_download_threads) {
        this.max_download_threads = max_download_threads;
        return this;
    }

    public int getMinOperateInterval() {
        return min_operate_interval;
    }

    public DownloadConfig setMinOperateInterval(int min_operate_interval) {
        this.min_operate_interval = min_operate_interval;
        return this;
    }

    public boolean isRecoverDownloadWhenStart() {
        return recoverDownloadWhenStart;
    }

    public DownloadConfig setRecoverDownloadWhenStart(boolean recoverDownloadWhenStart) {
        this.recoverDownloadWhenStart = recoverDownloadWhenStart;
        return this;
    }

    public File getDownloadFile(Class<? extends DownloadEntityParent> classz, String id) {

        // Looks up the stored record for this id. A missing record or an empty stored path yields
        // null.
        DownloadEntityParent downloadEntityParent = DBController2.getInstance().queryDownloadById(classz,id);

        if (downloadEntityParent != null) {
            if (TextUtils.isEmpty(downloadEntityParent.getDownloadFilePath())) {
                return null;
            }
            File tempFile = new File(downloadEntityParent.getDownloadFilePath());
            // A stored path whose file is gone is recreated empty. If creation throws, the error
            // is only printed and the File is still returned.
            if (!tempFile.exists()) {
                try {
                    PhrikeSdCardUtil.chmod755(downloadEntityParent.getDownloadFilePath());
                    tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return tempFile;
        }
        return null;
    }

    public String getSdcardRoot() {
        return sdcardRoot;
    }

    private void setSdcardRoot(String sdcardRoot) {
        this.sdcardRoot = sdcardRoot;
    }

    public File getDownloadFile(Class<? extends DownloadEntityParent> clazz, DownloadEntityParent downloadEntityParent) {
        checkRegister();
        File tempFile;
        // An explicitly assigned path is tried first. Its parent folders are created beforehand so
        // createNewFile can succeed.
        if (downloadEntityParent.getAssignFilePath() != null) {
            tempFile = new File(downloadEntityParent.getAssignFilePath());
            File fileDir = tempFile.getParentFile();
            if (!fileDir.exists()) {
                fileDir.mkdirs();
                PhrikeSdCardUtil.chmod755(fileDir.getAbsolutePath());
            }
            if (tempFile.exists()) {
                if(getInstance().isDebug) Log.d("test", "tempFile:------------------2:" + tempFile.getAbsolutePath());
                return tempFile;
            } else {//创建此文件
                try {
                    if (!tempFile.exists()) {
                        boolean flag = tempFile.createNewFile();
                        PhrikeSdCardUtil.chmod755(tempFile.getPath());
                        // If createNewFile returns false or throws, control falls through to the
                        // stored and generated paths below instead of returning the assigned file.
                        if (flag) {
                            return tempFile;
                        }
                    }
                } catch (Exception e) {
                    if(getInstance().isDebug) Log.d("test", "tempFile:------------------1:" + tempFile.getAbsolutePath());
                    e.printStackTrace();
                }
            }
        }
        // Reuses the file already recorded in the database for this download id, but only if it
        // exists on disk.
        tempFile = getInstance().getDownloadFile(clazz, downloadEntityParent.getDownloadId());
        if (tempFile != null && tempFile.exists()) {
            return tempFile;
        }
        String downloadFolder = getDownloadFolderPath();
        // An empty configured folder triggers the storage scan in getDownloadFolder.
        if (TextUtils.isEmpty(downloadFolder)) {
            downloadFolder = getDownloadFolder();
        }

        if(getInstance().isDebug) Log.d("test", "downloadManager:------------------" + downloadFolder);
        if (!TextUtils.isEmpty(downloadFolder)) {
            if (!downloadFolder.equals(getInstance().getSdcardRoot())) {
                getInstance().setSdcardRoot(downloadFolder);
            }
            new File(downloadFolder).mkdirs();//创建路径文件夹
            PhrikeSdCardUtil.chmod755(downloadFolder);
            // The name is derived from the download URL, so the same URL always maps to the same
            // file inside a given folder.
            String fileName = FileUtilities.getMd5FileName(downloadEntityParent.getDownloadUrl());
            tempFile = new File(downloadFolder, fileName);//创建文件
            try {
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }
                PhrikeSdCardUtil.chmod755(tempFile.getPath());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returned even if creation failed, so callers can receive a File that does not exist.
            return tempFile;
        }
        // Reached only when no folder was found. tempFile then holds the stored-path lookup
        // result, which may be null or a file that does not exist.
        return tempFile;
    }

    private String getDownloadFolder() {

        checkRegister();
        boolean isMounted = false;

        // Only MEDIA_MOUNTED counts as usable external storage. Any other state takes the internal
        // branch below.
        String state = Environment.getExternalStorageState();
        if (!TextUtils.isEmpty(state) && Environment.MEDIA_MOUNTED.equals(state)) {
            isMounted = true;
        }

        // Candidates are tried in order: public Downloads, folderName under the external root, app
        // external Downloads, then app external cache. The first that is writable with enough free
        // space wins.
        if (isMounted) {//外部存储 SD 卡
            File downloadPathFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (downloadPathFile != null) {
                String downloadPath = downloadPathFile.getAbsolutePath();
                if (isAllowWrite(downloadPath)) {
                    return downloadPath + "/";
                }
            }

            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                String folderPath = externalStorageDirectory.getAbsolutePath();

                // This candidate is returned without a trailing slash, unlike the others. new
                // File(folder, name) joins both forms the same way.
                folderPath = folderPath + getInstance().folderName;
                if (isAllowWrite(folderPath)) {
                    return folderPath;
                }
            }

            if (context != null) {
                File downloadPathFile1 = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (downloadPathFile1 != null) {
                    String downloadPath = downloadPathFile1.getAbsolutePath();
                    if (isAllowWrite(downloadPath)) {
                        return downloadPath + "/";
                    }
                }
                File downloadPathFile2 = context.getExternalCacheDir();
                if (downloadPathFile2 != null) {
                    String downloadPath = downloadPathFile2.getAbsolutePath();
                    if (isAllowWrite(downloadPath)) {
                        return downloadPath + "/";
                    }
                }
            }

        } else {
            // Without mounted external storage, the system download cache is tried, then the app
            // cache directory.
            if (Environment.getDownloadCacheDirectory() != null) {
                String downloadPath = Environment.getDownloadCacheDirectory().getAbsolutePath();
                if (isAllowWrite(downloadPath)) {
                    return downloadPath + "/";
                }
            }
            File file = context.getCacheDir();
            if (file != null) {
                String path = file.getAbsolutePath();
                if (isAllowWrite(path)) {
                    return path + "/";
                }
            }
        }

        if (context == null) {
            return null;
        }
        // Last resort, returned without checking writability or free space.
        return context.getCacheDir().toString() + "/";
    }

    private boolean isAllowWrite(String path) {
        checkRegister();
        // With sdcardReserver at 200, a path reporting 150 free fails, and so does one reporting
        // exactly 200.
        return !TextUtils.isEmpty(path)
                && PhrikeSdCardUtil.checkFsWritable(path)
                && PhrikeSdCardUtil.getSDFreeSize(path) > sdcardReserver;
    }

    private void checkRegister() {
        if (context == null) {
            throw new PhrikeException("you must call init first for downloadConfig in application");
        }
    }


    public String getDownloadFolderPath() {
        checkRegister();
        return downloadFolderPath;
    }

    /**
     * The path is not validated. A non-empty value makes getDownloadFile skip the storage scan.
     */
    public DownloadConfig setDownloadFolderPath(String downloadFolderPath) {
        checkRegister();
        this.downloadFolderPath = downloadFolderPath;
        return this;
    }
}
