package com.welrovan.cabletv.home.activity.model

import com.welrovan.cabletv.home.model.Tab
import com.welrovan.cabletv.home.model.TabsInfo
import com.welrovan.cabletv.mode.ModelManager
import kotlinx.coroutines.rx2.awaitSingle

/**
 * 请求网格数据
 */
internal suspend fun requestHomeTabsData(
    tab: Tab,
    homeTabsInfo: TabsInfo,
    interfaceVer: String,
    isTest: String,
    machine: String
) = ModelManager.getInstance().httpInterface.homeInteractor()
        .requestHomeTabCell(
                tab.tabId.toString(),
                homeTabsInfo.planId.toString(),
                interfaceVer,
                isTest,
                machine
        )
        .awaitSingle()
