/*
 * Holds nullable groups of LabBean, which Gson maps from the "il" key.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.google.gson.annotations.SerializedName

data class LabLists(
    @SerializedName("il")
    val list: List<List<LabBean>>?
)
