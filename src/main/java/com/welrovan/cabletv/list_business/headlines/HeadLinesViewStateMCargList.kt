/*
 * Property reference to the mCargList list of a HeadLinesViewState. Its get casts the receiver to
 * that type.
 */
package com.welrovan.cabletv.list_business.headlines

import kotlin.jvm.internal.PropertyReference1Impl

internal object HeadLinesViewStateMCargList : PropertyReference1Impl(HeadLinesViewState::class.java, "mCargList", "getMCargList()Ljava/util/List;", 0) {
    override fun get(receiver: Any?) = (receiver as HeadLinesViewState).mCargList
}
