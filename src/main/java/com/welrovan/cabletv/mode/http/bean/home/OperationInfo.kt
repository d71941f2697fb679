/*
 * Describes one operation by nullable id, name, type and ArgInfo.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class OperationInfo(
    val arg_info: ArgInfo?,
    val id: String?,
    val name: String?,
    val type: String?
)
