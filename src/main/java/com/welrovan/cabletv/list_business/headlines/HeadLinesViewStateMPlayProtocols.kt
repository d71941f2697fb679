/*
 * Property reference that reads the mPlayProtocols list of a HeadLinesViewState. A receiver of any
 * other type throws ClassCastException.
 */
package com.welrovan.cabletv.list_business.headlines

import kotlin.jvm.internal.PropertyReference1Impl

internal object HeadLinesViewStateMPlayProtocols : PropertyReference1Impl(HeadLinesViewState::class.java, "mPlayProtocols", "getMPlayProtocols()Ljava/util/List;", 0) {
    override fun get(receiver: Any?) = (receiver as HeadLinesViewState).mPlayProtocols
}
