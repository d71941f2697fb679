/*
 * Property reference for mMediaAssetsInfoPageList on MediaAssetsInfoViewState; get returns that
 * list and throws ClassCastException when given any other receiver type.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.PropertyReference1Impl

internal object MediaAssetsInfoPageListProperty : PropertyReference1Impl(MediaAssetsInfoViewState::class.java, "mMediaAssetsInfoPageList", "getMMediaAssetsInfoPageList()Ljava/util/List;", 0){

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaAssetsInfoViewState).mMediaAssetsInfoPageList
    }

}
