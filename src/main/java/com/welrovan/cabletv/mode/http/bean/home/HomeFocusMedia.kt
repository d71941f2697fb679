/*
 * Wraps one nullable list of HomeFocusMediaInfo items under property il.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HomeFocusMedia(
    val il: List<HomeFocusMediaInfo>?
)
