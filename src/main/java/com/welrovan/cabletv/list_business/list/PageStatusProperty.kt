/*
 * Property reference that reads pageStatus from a MediaAssetsInfoViewState; get casts its
 * receiver, so any other type throws ClassCastException.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.PropertyReference1Impl

internal object PageStatusProperty : PropertyReference1Impl(MediaAssetsInfoViewState::class.java, "pageStatus", "getPageStatus()Lcom/welrovan/cable/mvi/PageStatus;", 0){

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaAssetsInfoViewState).pageStatus
    }

}
