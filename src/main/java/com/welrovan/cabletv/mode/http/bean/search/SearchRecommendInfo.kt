/*
 * Holds one recommended title's details as immutable values; people lists use typed classes.
 */
package com.welrovan.cabletv.mode.http.bean.search

/**
 * Alias and distributor stay untyped Any lists, and counts are Int while episodes and runtime are
 * strings.
 */
data class SearchRecommendInfo(
    val alias: List<Any>,
    val average: String,
    val country: String,
    val director: List<SearchRecommendDirector>,
    val distributor: List<Any>,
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
    val starring: List<SearchRecommendStarring>,
    val updated_episode: String,
    val vod_num: Int,
    val writer: List<String>
)
