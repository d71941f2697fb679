/*
 * Models sealed section kinds, giving VM the fixed integers 0, 1 or 5.
 */
package com.welrovan.cabletv.user.ui.my.vm

import com.welrovan.cabletv.mode.http.VM

sealed class MyTypeVm(type: Int) : VM<Int>(type) {

    data class MyDataTypeVm(
        val title: String,
        val data: List<MyTypeItemVm>,
        val type: Int
    ) :
        MyTypeVm(0) {}

    object BottomTypeVm : MyTypeVm(1) {}

    /**
     * The only var property, so the duration can change after construction.
     */
    data class HeadTypeVm(val vipbg: String, var vipDuration: String = "") :
        MyTypeVm(5) {}


}
