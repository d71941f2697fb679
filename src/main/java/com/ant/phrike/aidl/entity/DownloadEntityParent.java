/*
 * Describes a download task as getter and setter pairs for its id, its original and two reserve
 * URLs, the URL in use, MD5, lengths, status, progress, file paths, pause and cancel flags and
 * extra information. It extends Serializable so implementations can be written out whole. Lengths,
 * progress and flags use wrapper types, so an implementation that stores primitives has to box and
 * unbox them at this boundary.
 */
package com.ant.phrike.aidl.entity;

import java.io.Serializable;

/**
 * 下载状态面板
 */
public interface DownloadEntityParent extends Serializable, Cloneable {

    // originID
    void setDownloadId(String id);

    String getDownloadId();

    // originURL
    void setDownloadUrl(String url);

    String getDownloadUrl();

    // reserveURL 1
    void setDownloadReUrl1(String url);

    String getDownloadReUrl1();

    // reserveURL 2
    void setDownloadReUrl2(String url);

    String getDownloadReUrl2();

    // used
    void setDownloadUrlUsed(String url);

    String getDownloadUrlUsed();

    // md5
    void setMd5(String md5);

    String getMd5();

    // totalLength
    Long getTotalLength();

    // totalLength
    void setTotalLength(Long length);

    // currentLength
    Long getCurrentLength();

    // currentLength
    void setCurrentLength(Long length);

    // statesMachine
    void setDownloadStatus(DownloadStatus status);

    DownloadStatus getDownloadStatus();

    // progressRate
    Float getDownloadProgress();

    // progressRate
    void setDownloadProgress(Float progress);

    /**
     * 下载文件路径
     */
    void setDownloadFilePath(String filePath);

    /**
     * 下载文件路径
     */
    String getDownloadFilePath();

    /**
     * 外部指定下载路径
     */
    String getAssignFilePath();

    /**
     * 是否需要暂停下载
     */
    Boolean isPaused();

    /**
     * Setter names use an "Is" prefix for the Boolean flags, pairing with isPaused() and
     * isCanceled().
     */
    void setIsPaused(Boolean paused);

    /**
     * 是否需要取消下载
     */
    Boolean isCanceled();

    void setIsCanceled(Boolean canceled);

    /**
     * 扩展信息
     */
    String getExtraInfo();

    void setExtraInfo(String extra);
}
