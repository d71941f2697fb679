/*
 * Groups five nullable strings, so each must be null-checked before use.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class ArgInfo(
    val img_h: String?,
    val import_id: String?,
    val intent: String?,
    val logo: String?,
    val title: String?
)
