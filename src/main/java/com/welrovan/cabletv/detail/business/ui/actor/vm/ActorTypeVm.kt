/*
 * Sealed row models for a list, each fixing its VM type code: 1 head with actor info, 2 title, 3
 * video list.
 */
package com.welrovan.cabletv.detail.business.ui.actor.vm

import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.actor.ActorResponse

sealed class ActorTypeVm(type: Int) : VM<Int>(type) {

    data class HeadTypeVm(val ilBean: ActorResponse.IlBean) : ActorTypeVm(1)

    object TitleTypeVm : ActorTypeVm(2)

    data class DataTypeVm(val data: List<ActorResponse.VideoBean>): ActorTypeVm(3)

}
