/*
 * Lets any CoroutineScope call rxLaunch directly; the Job is dropped, so callers cannot cancel it.
 */
@file:JvmName("CoroutineScopeHelperKt")

package com.welrovan.cabletv.ext

import kotlinx.coroutines.CoroutineScope

/**
 * CoroutineScope扩展Api封装
 */
fun <T> CoroutineScope.rxLaunch(init: LaunchBuilder<T>.() -> Unit) {
    CoroutineScopeHelper<T>(this).rxLaunch(init)
}
