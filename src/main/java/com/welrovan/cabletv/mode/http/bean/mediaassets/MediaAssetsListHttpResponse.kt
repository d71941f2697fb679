/*
 * One media-asset list reply: the list read from JSON key "l" and the result state, both nullable.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.google.gson.annotations.SerializedName
import com.welrovan.cabletv.mode.http.bean.ResultState

class MediaAssetsListHttpResponse(
    @SerializedName("l")
    val list : MediaAssetsLists?,
    val result: ResultState?,
) {

    override fun toString(): String {
        return "MediaAssetsListHttpResponse(list=$list, result=$result)"
    }
}
