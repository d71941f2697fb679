/*
 * Names an entry by id and name and nests an optional ArgInfo.
 */
package com.welrovan.cabletv.mode.http.bean.home.exit

data class ExitInfo(
    val arg_info: ArgInfo?,
    val id: String?,
    val name: String?)
