package com.ant.phrike.aidl.contract;

import com.ant.phrike.aidl.entity.DownloadEntityParent;

/**
 * SDK下载接口
 */
public interface PhrikeListener {

    /**
     * 初始状态
     */
    void onPhrikeStart(DownloadEntityParent entry);

    /**
     * 与服务器连接上
     */
    void onPhrikeConnect(DownloadEntityParent entry);

    /**
     * 下载中，状态更新
     */
    void onPhrikeUpdate(DownloadEntityParent entry);

    /**
     * 下载任务结束
     */
    void onPhrikeComplete(DownloadEntityParent entry, int code);

    /**
     * 完整的日志提示
     */
    void onPhrikeTrace(DownloadEntityParent entry, String msg);

    /**
     * 任务异常
     */
    void onPhrikeException(DownloadEntityParent entry, String msg);

    /**
     * 任务遇到错误
     */
    void onPhrikeError(DownloadEntityParent entry);

    /**
     * 没有足够的空间来下载
     */
    void onPhrikeNoSpace(DownloadEntityParent entry);

    /**
     * 读写异常
     */
    void onPhrikeIOException(DownloadEntityParent entry, String msg);
}
