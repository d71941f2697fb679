/*
 * A listener for when the update prompt opens and closes, and for whether an update proceeds.
 */
package com.welrovan.cable.update.update;

public interface UpdateCallback {

    /**
     * 更新对话框展示
     */
    void onUpdateDialogShow();

    /**
     * 更新对话框关闭
     */
    void onUpdateDialogDismiss();
    /**
     * 是否进行更新
     */
    void whetherUpdate(boolean whether);
}
