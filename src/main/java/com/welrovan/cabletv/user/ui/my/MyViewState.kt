/*
 * Page state holding the page status, Success by default, and the row list, empty by default.
 */
package com.welrovan.cabletv.user.ui.my

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.user.ui.my.vm.MyTypeVm

import java.util.ArrayList

data class MyViewState(
        val activityPageStatus: PageStatus = PageStatus.Success,
        val data: ArrayList<MyTypeVm> = ArrayList()
)
