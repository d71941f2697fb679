/*
 * Property reference to HeadLinesViewState.mMediaAssetsInfoList, letting code that takes a
 * KProperty1 read that list from a state object.
 */
package com.welrovan.cabletv.list_business.headlines

import kotlin.jvm.internal.PropertyReference1Impl

internal object HeadLinesViewStateMMediaAssetsInfoList : PropertyReference1Impl(HeadLinesViewState::class.java, "mMediaAssetsInfoList", "getMMediaAssetsInfoList()Ljava/util/List;", 0) {
    override fun get(receiver: Any?) = (receiver as HeadLinesViewState).mMediaAssetsInfoList
}
