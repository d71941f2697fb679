/*
 * Pairs ret and retInfo strings with a nullable list of DataBean entries.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class DirectorInfoResponse(
    val ret: String?,
    val retInfo: String?,
    val datas: List<DataBean>?
)
