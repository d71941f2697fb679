/*
 * Holds an OperationInfo list that cannot be null, with nullable ret and retInfo strings.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class OperationResponseInfo(
    val list: List<OperationInfo>,
    val ret: String?,
    val retInfo: String?
)
