package com.welrovan.cabletv.home.activity.model

import com.ixroria.log.LogUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/*
 * The load steps HomeModel starts in its viewModelScope, each handed to the class or function
 * that does the work.
 */

internal suspend fun loadHomeTabs(
    machine: String, terminalType: String, interfaceVer: String, productType: String,
    groupId: String, isTest: String, model: HomeModel
) = coroutineScope {
    RequestHomeTabsData(machine, terminalType, interfaceVer, productType, groupId, isTest, model).load(this)
}

internal suspend fun loadHeadLines(
    nns_func: String, nns_version: String, nns_user_card: String, nns_log_id: String, nns_scene: String,
    nns_need_top_item: Boolean, nns_machine: String, nns_column_id: String, nns_output_type: String,
    nnsCategoryId: String
) = requestHeadLines(
    nns_func, nns_version, nns_user_card, nns_log_id, nns_scene, nns_need_top_item, nns_machine,
    nns_column_id, nns_output_type, nnsCategoryId
)

/**
 * A missing user id is sent as an empty one.
 */
internal suspend fun loadOperationData(
    nns_dy_key: String, nns_page_index: String, nns_page_size: String, nns_machine: String,
    nns_version: String, nns_func: String, nns_user_id: String?
) = coroutineScope {
    RequestOperationDataFlow(
        nns_dy_key, nns_page_index, nns_page_size, nns_machine, nns_version, nns_func, nns_user_id.orEmpty()
    ).invoke(this)
}

internal suspend fun loadLiveTabPath(bgTabId: String, mediaType: Int) =
    LiveTabPathLoader(bgTabId, mediaType).load()

internal suspend fun loadWeatherInfo(adCode: String) = coroutineScope { WeatherInfoFlow(adCode).invoke(this) }

internal suspend fun loadOpenVipState(instanceId: String, outType: String, version: String, model: HomeModel) =
    OpenVipStateLoader(instanceId, outType, version, model).load()

/**
 * A failed live tab request posts nothing.
 */
internal fun liveTabErrorHandler(): suspend FlowCollector<String>.(Throwable) -> Unit = { }

/**
 * Logs msg as an error under this string as tag.
 */
internal fun String.loge(msg: String) {
    LogUtils.e(this, msg)
}
