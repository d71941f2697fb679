/*
 * Bundles the argument values that a Channel carries as arg_info; all sixteen properties are
 * read-only and non-null, and the data class generates equals, hashCode, toString and copy from
 * them.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class ArgListBean constructor(
    val back_record_day_type:Int,
    val bullet_screen : Int,
    val c_no : String,
    val c_ts_default_pos : String,
    val c_ts_limit_max : String,
    val c_ts_limit_min : String,
    val caps : String,
    val category : String,
    val dvb : String,
    val hls_multi_kbps : String,
    val import_id : String,
    val pay_mark : Int,
    val preview_time : Long,
    val is_order : Int,
    val live_copyright :Int,
    val corner_mark_img_2 : String
)
