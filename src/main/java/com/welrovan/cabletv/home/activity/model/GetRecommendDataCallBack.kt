/*
 * Lets an ExitModel caller learn that a request failed.
 */
package com.welrovan.cabletv.home.activity.model

interface GetRecommendDataCallBack {

    fun getDataFailed(status: Boolean)

}
