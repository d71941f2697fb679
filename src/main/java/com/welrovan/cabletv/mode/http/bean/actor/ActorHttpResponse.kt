/*
 * Immutable response holder pairing an Error with an Int follow flag, ActorVideo list and
 * ActorWiki.
 */
package com.welrovan.cabletv.mode.http.bean.actor

import com.welrovan.cabletv.mode.http.bean.Error

data class ActorHttpResponse(
    val error: Error,
    val isFollowed: Int,
    val videos: List<ActorVideo>,
    val wiki: ActorWiki
)
