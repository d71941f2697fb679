/*
 * Immutable request holder that groups an action string with Device, Param and User objects.
 */
package com.welrovan.cabletv.mode.http.bean.actor

data class ActorHttpRequest(
    val action: String,
    val device: Device,
    val param: Param,
    val user: User
)
