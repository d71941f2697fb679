/*
 * Holds the request, success and error callbacks that rxLaunch's init block fills in.
 */
package com.welrovan.cabletv.ext

/**
 * @Des:rxLaunch构建类
 */
class LaunchBuilder<T> {
    lateinit var onRequest: suspend () -> T
    var onSuccess: ((T) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
}
