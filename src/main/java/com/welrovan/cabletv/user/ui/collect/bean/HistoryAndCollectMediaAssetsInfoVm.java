/*
 * Wraps one history-or-collection media asset record in the shared VM holder so it can be used as
 * a list item.
 */
package com.welrovan.cabletv.user.ui.collect.bean;

import com.welrovan.cabletv.mode.http.VM;
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaAssetsInfo;

public class HistoryAndCollectMediaAssetsInfoVm extends VM<HistoryAndCollectMediaAssetsInfo> {

    public HistoryAndCollectMediaAssetsInfoVm(HistoryAndCollectMediaAssetsInfo item) {
        super(item);
    }

}
