/*
 * A listener with separate no-argument hooks for install success and install failure.
 */
package com.welrovan.cable.update.update;

public interface InstallCallback {
    /**
     * 安装成功
     */
    void  installSuccess();
    /**
     * 安装失败
     */
    void  installFail();
}
