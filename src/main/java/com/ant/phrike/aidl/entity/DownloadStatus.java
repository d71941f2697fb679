package com.ant.phrike.aidl.entity;

/**
 * PhrikeDownloadApkEntity writes these ordinals into a Parcel, so reordering or inserting
 * constants changes how received values decode.
 */
public enum DownloadStatus {

    /**
     * 初始化状态
     */
    idle,
    /**
     * 开始下载
     */
    start,
    /**
     * 等待下载
     */
    waiting,
    /**
     * 连接中
     */
    connecting,
    /**
     * 下载中
     */
    downloading,
    /**
     * 暂停下载
     */
    paused,
    /**
     * 暂停下载中
     */
    pauseding,
    /**
     * 继续下载了
     */
    resumed,
    /**
     * 取消下载
     */
    cancelled,
    /**
     * 下载任务正常结束
     */
    completed,
    /**
     * 下载任务异常结束
     */
    error,
}
