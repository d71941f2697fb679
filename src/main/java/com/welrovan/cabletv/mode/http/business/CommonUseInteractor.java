package com.welrovan.cabletv.mode.http.business;

import io.reactivex.Observable;

import java.io.File;

/**
 * The log write emits a Boolean, while the log-file call and the IP query each emit a raw String.
 */
public interface CommonUseInteractor {
    /**
     * 存储日志
     *
     * @param logPath
     * @param userId
     * @return
     */
    Observable<Boolean> requestUpdateLog(String logPath, String userId);

    /**
     * 上传日志
     *
     * @param logFile
     * @return
     */
    Observable<String> requestGetLogPath(File logFile);

    /**
     * 请求IP信息
     *
     * @return
     */
    Observable<String> requestIpState();
}
