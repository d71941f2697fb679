package com.welrovan.cabletv.user.ui

/**
 * @property Success 成功
 * @property Error 失败
 */
sealed class PageState<out T> {
    data class Success<out T>(val data: T?) : PageState<T>()
    data class Error<out T>(val message: String) : PageState<T>(){
        /**
         * A Throwable without a message yields an Error with an empty string.
         */
        constructor(t: Throwable) : this(t.message.orEmpty())
    }
}
