/*
 * Runs a request built through LaunchBuilder in a coroutine and passes its result to onSuccess.
 * The error callback given to NetworkExceptionHandler forwards the throwable to onError.
 */
package com.welrovan.cabletv.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @Des:CoroutineScope辅助类，拓展CoroutineScope方法
 */
class CoroutineScopeHelper<T>(private val coroutineScope: CoroutineScope) {
    fun rxLaunch(init: LaunchBuilder<T>.() -> Unit): Job = with(LaunchBuilder<T>()) {
        // init must set onRequest before the launch, or reading it inside the coroutine throws
        // UninitializedPropertyAccessException.
        init()
        coroutineScope.launch(NetworkExceptionHandler { e ->
            onError?.invoke(e)
        }) {
            onSuccess?.invoke(onRequest())
        }
    }

}
