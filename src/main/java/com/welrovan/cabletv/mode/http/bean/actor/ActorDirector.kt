/*
 * Immutable value holder for one entry with avatar, id and title strings.
 */
package com.welrovan.cabletv.mode.http.bean.actor

data class ActorDirector(
    val avatar: String,
    val id: String,
    val title: String
)
