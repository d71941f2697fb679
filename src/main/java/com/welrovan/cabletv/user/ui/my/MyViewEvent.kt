/*
 * Closed set of one-off events for the My page; the two update events carry a list index together
 * with the row to refresh at that index.
 */
package com.welrovan.cabletv.user.ui.my

import com.welrovan.cabletv.user.ui.my.vm.MyTypeVm

sealed class MyViewEvent{
    object ShowDialogEvent : MyViewEvent()
    data class RequestUpdateCollectData(val index:Int, val row:MyTypeVm.MyDataTypeVm) : MyViewEvent()
    data class RequestUpdateHistoryData(val index:Int, val row:MyTypeVm.MyDataTypeVm) : MyViewEvent()
    object CancelDialogEvent : MyViewEvent()
    object LogoutSuccessEvent : MyViewEvent()
    object RegisterListener:MyViewEvent()
    object FinishActivityEvent:MyViewEvent()
}
