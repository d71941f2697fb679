/*
 * Property reference that reads activityStatus from a MediaAssetsInfoViewState; get casts its
 * receiver, so any other type throws ClassCastException.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.PropertyReference1Impl

internal object ActivityStatusProperty : PropertyReference1Impl(MediaAssetsInfoViewState::class.java, "activityStatus", "getActivityStatus()Lcom/welrovan/cable/mvi/PageStatus;", 0){

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaAssetsInfoViewState).activityStatus
    }

}
