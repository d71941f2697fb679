/*
 * Factory that creates the NullableDelegate backing releasable properties.
 */
package com.welrovan.cabletv.search.base.delegate

import kotlin.reflect.KProperty0

fun <T> releasableNotNull(): NullableDelegate<T> = NullableDelegate()

fun KProperty0<*>.release() {
}
