/*
 * Property reference that reads filterPageState from a MediaAssetsInfoViewState; get casts the
 * receiver unchecked and throws ClassCastException on any other type.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.PropertyReference1Impl

internal object FilterPageStateProperty : PropertyReference1Impl(MediaAssetsInfoViewState::class.java, "filterPageState", "getFilterPageState()Lcom/welrovan/cable/mvi/PageStatus;", 0){

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaAssetsInfoViewState).filterPageState
    }

}
