/*
 * Property reference that reads mMediaAssetsInfoList from a MediaAssetsInfoViewState; get casts
 * its receiver, so any other type throws ClassCastException.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.PropertyReference1Impl

internal object MediaAssetsInfoListProperty : PropertyReference1Impl(MediaAssetsInfoViewState::class.java, "mMediaAssetsInfoList", "getMMediaAssetsInfoList()Ljava/util/List;", 0){

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaAssetsInfoViewState).mMediaAssetsInfoList
    }

}
