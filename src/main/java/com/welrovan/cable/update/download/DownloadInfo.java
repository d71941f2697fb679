package com.welrovan.cable.update.download;

import java.io.Serializable;

/**
 * One state of an APK download, posted on EventBus by DownloadManager and handed to
 * UpdateActivity in its intent. downloadStatus is one of "wait", "download" (progress), "over",
 * "error" ("pause" and "cancel" are read by the subscriber too).
 */
public class DownloadInfo implements Serializable {
    private final String url;
    private final String fileName;
    private final String downloadStatus;
    /** Percent of the file received. */
    private final int progress;

    public DownloadInfo(String url, String fileName, String downloadStatus, int progress) {
        this.url = url;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" + downloadStatus + " " + progress + "% " + fileName + " from " + url + "}";
    }
}
