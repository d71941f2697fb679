/*
 * Same field names as ActorVideo, but info is an ActorInfoX, and out_id, vod_id and tag elements
 * are Any.
 */
package com.welrovan.cabletv.mode.http.bean.actor

data class ActorWiki(
    val cover: String,
    val desc: String,
    val id: String,
    val info: ActorInfoX,
    val model: String,
    val out_id: Any,
    val posters: List<String>,
    val sp: Any,
    val sp_url: Any,
    val tags: List<Any>,
    val title: String,
    val vod_id: Any
)
