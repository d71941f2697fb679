/*
 * Property reference for mImageIcon on MediaAssetsInfoViewState; get returns that string and fails
 * with ClassCastException for other receivers.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.PropertyReference1Impl

internal object ImageIconProperty : PropertyReference1Impl(
    MediaAssetsInfoViewState::class.java,
    "mImageIcon", "getMImageIcon()Ljava/lang/String;", 0
){

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaAssetsInfoViewState).mImageIcon
    }

}
