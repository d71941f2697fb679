/*
 * Models four sealed kinds of list item, each giving the VM base its own fixed integer from 0 to
 * 3; two wrap a response bean, two carry a message text.
 */
package com.welrovan.cabletv.user.ui.my.vm

import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaAssetsInfo
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo
import com.welrovan.cabletv.user.ui.my.ViewMoreType

/**
 * Being sealed, a when over these variants can be exhaustive without an else branch.
 */
sealed class MyTypeItemVm(type: Int) :
    VM<Int>(type) {
    data class MyDataItemTypeVm(val data: HistoryAndCollectMediaAssetsInfo) :
        MyTypeItemVm(0)

    data class ViewMoreItemTypeVm(val msg: String, val viewTypes: ViewMoreType) :
        MyTypeItemVm(1) {

    }

    data class MyDataBigItemTypeVm(val data: MyRecommendHttpResponseInfo) :
        MyTypeItemVm(2)


    data class NoDataItemTypeVm(val msg:String):
        MyTypeItemVm(3){

    }



}
