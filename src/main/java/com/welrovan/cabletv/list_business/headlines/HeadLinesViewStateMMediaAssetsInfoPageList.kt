/*
 * Property reference to HeadLinesViewState.mMediaAssetsInfoPageList. Its get reads the list after
 * casting the receiver, which must be a HeadLinesViewState.
 */
package com.welrovan.cabletv.list_business.headlines

import kotlin.jvm.internal.PropertyReference1Impl

internal object HeadLinesViewStateMMediaAssetsInfoPageList : PropertyReference1Impl(HeadLinesViewState::class.java, "mMediaAssetsInfoPageList", "getMMediaAssetsInfoPageList()Ljava/util/List;", 0) {
    override fun get(receiver: Any?) = (receiver as HeadLinesViewState).mMediaAssetsInfoPageList
}
