/*
 * Property reference to HeadLinesViewState.activityPageStatus, a PageStatus. Its get casts the
 * receiver, so a receiver of any other type throws ClassCastException.
 */
package com.welrovan.cabletv.list_business.headlines

import kotlin.jvm.internal.PropertyReference1Impl

internal object HeadLinesViewStateActivityPageStatus : PropertyReference1Impl(HeadLinesViewState::class.java, "activityPageStatus", "getActivityPageStatus()Lcom/welrovan/cable/mvi/PageStatus;", 0) {
    override fun get(receiver: Any?) = (receiver as HeadLinesViewState).activityPageStatus
}
