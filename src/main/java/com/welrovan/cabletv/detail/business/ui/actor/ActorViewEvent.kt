/*
 * One-off events for the actor page; PageErrorEvent carries no data.
 */
package com.welrovan.cabletv.detail.business.ui.actor

sealed class ActorViewEvent {
    object PageErrorEvent : ActorViewEvent()
}
