/*
 * Property reference for mCategoryName; SetLeftTypeNameImage observes LiveData through it, and get
 * throws ClassCastException for a non-MediaAssetsInfoViewState receiver.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.PropertyReference1Impl

internal object CategoryNameProperty : PropertyReference1Impl(MediaAssetsInfoViewState::class.java, "mCategoryName", "getMCategoryName()Ljava/lang/String;", 0){

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaAssetsInfoViewState).mCategoryName
    }

}
