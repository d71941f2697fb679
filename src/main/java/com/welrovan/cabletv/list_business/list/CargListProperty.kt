/*
 * Property reference for mCargList on MediaAssetsInfoViewState; get returns that list and fails
 * with ClassCastException for other receivers.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.PropertyReference1Impl

internal object CargListProperty : PropertyReference1Impl(MediaAssetsInfoViewState::class.java, "mCargList", "getMCargList()Ljava/util/List;", 0){

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaAssetsInfoViewState).mCargList
    }

}
