/*
 * Immutable record of descriptive fields. Most are strings, lists hold aliases, ActorDirector and
 * ActorStarring entries, and plain-string distributors and writers, and counts and flags are Int.
 */
package com.welrovan.cabletv.mode.http.bean.actor

/**
 * Generated equality compares all nineteen constructor properties, list contents included.
 */
data class ActorInfo(
    val alias: List<String>,
    val average: String,
    val country: String,
    val director: List<ActorDirector>,
    val distributor: List<String>,
    val episodes: String,
    val fav_num: Int,
    val inter_down_num: Int,
    val inter_up_num: Int,
    val is_fav: Int,
    val is_inter: Int,
    val language: String,
    val produced: String,
    val released: String,
    val runtime: String,
    val starring: List<ActorStarring>,
    val updated_episode: String,
    val vod_num: Int,
    val writer: List<String>
)
