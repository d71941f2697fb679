/*
 * Immutable record pairing an id and title with an avatar string.
 */
package com.welrovan.cabletv.mode.http.bean.actor

data class ActorStarring(
    val avatar: String,
    val id: String,
    val title: String
)
