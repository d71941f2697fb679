/*
 * Immutable snapshot of the actor screen, made of the page status and the ordered rows the adapter
 * shows.
 */
package com.welrovan.cabletv.detail.business.ui.actor

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.detail.business.ui.actor.vm.ActorTypeVm

data class ActorViewState(
    val activityPageStatus: PageStatus = PageStatus.Success,
    val data: List<ActorTypeVm> = emptyList()
)
