/*
 * Property reference to HeadLinesViewState.videoPageStatus, a PageStatus, so code that takes a
 * KProperty1 can select this field.
 */
package com.welrovan.cabletv.list_business.headlines

import kotlin.jvm.internal.PropertyReference1Impl

internal object HeadLinesViewStateVideoPageStatus : PropertyReference1Impl(HeadLinesViewState::class.java, "videoPageStatus", "getVideoPageStatus()Lcom/welrovan/cable/mvi/PageStatus;", 0) {
    override fun get(receiver: Any?) = (receiver as HeadLinesViewState).videoPageStatus
}
