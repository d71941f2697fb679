/*
 * Property reference to the mCategoryName string of a HeadLinesViewState. Its get throws
 * ClassCastException for any other receiver.
 */
package com.welrovan.cabletv.list_business.headlines

import kotlin.jvm.internal.PropertyReference1Impl

internal object HeadLinesViewStateMCategoryName : PropertyReference1Impl(HeadLinesViewState::class.java, "mCategoryName", "getMCategoryName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as HeadLinesViewState).mCategoryName
}
