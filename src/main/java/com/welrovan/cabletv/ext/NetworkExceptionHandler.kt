package com.welrovan.cabletv.ext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Hands an exception of a launched coroutine to onException instead of the thread's handler.
 */
class NetworkExceptionHandler(private val onException: (Throwable) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        onException(exception)
    }
}
