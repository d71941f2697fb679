/*
 * Describes one channel, nesting its ArgListBean and ExtInfoList; media_list elements are typed
 * Any and need casts.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class Channel constructor(
    val arg_info : ArgListBean,
    val ext_info_list : ExtInfoList,
    val id : String,
    val live_video_type : String,
    val media_list : List<Any>,
    val name : String,
    val type : String,
    val view_type : String,
    val viewers_count : Int
)
