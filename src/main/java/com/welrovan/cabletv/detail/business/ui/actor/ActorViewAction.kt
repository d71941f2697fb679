/*
 * Actions sent to the actor view model, here requesting an actor by id.
 */
package com.welrovan.cabletv.detail.business.ui.actor

sealed class ActorViewAction {
    data class RequestActorAction(
        val id: String
    ) : ActorViewAction()

}
