/*
 * Holds poster images: only big is typed String, and the other three fields are Any.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class Poster(
    val background: Any,
    val big: String,
    val horizontal: Any,
    val small: Any
)
