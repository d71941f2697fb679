/*
 * Video record whose out_id and vod_id are String and Int, whereas ActorWiki leaves both as Any.
 */
package com.welrovan.cabletv.mode.http.bean.actor

data class ActorVideo(
    val cover: String,
    val desc: String,
    val id: String,
    val info: ActorInfo,
    val model: String,
    val out_id: String,
    val posters: List<String>,
    val sp: Any,
    val sp_url: Any,
    val tags: List<String>,
    val title: String,
    val vod_id: Int
)
