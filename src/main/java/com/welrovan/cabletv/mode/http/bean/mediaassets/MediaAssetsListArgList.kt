/*
 * Holds the extra arguments of one media-asset item: ids, dates, scores, credits, flags and
 * counts, a nested ext info object and a product list. Every property is mutable and starts at an
 * empty string, zero, an empty object or an empty list, so a missing JSON key leaves a usable
 * value.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

import com.welrovan.cabletv.mode.http.VideoType

/**
 * 媒资列表详情下的arg list 详情
 */
class MediaAssetsListArgList{
    var all_index : String = ""
    var asset_import_id : String = ""
    var assists_create_time : String= ""
    var assists_id : String = ""
    var category_id : String = ""
    var category_third_id : String = ""
    var click_effect : Int = 0
    var collect_count : String = ""
    var copyright_begin_date : String = ""
    var copyright_date : String = ""
    var douban_score : String = ""
    /**
     * Created eagerly through ExtInfo's no-argument constructor, so an object exists before any
     * data is read.
     */
    var ext_info : ExtInfo = ExtInfo()
    var is_show_new_index : Int = 0
    var jump_detail_type : Int = 0
    var kind : String = ""
    var new_index : Int = 0
    var watch_focus : String = ""
    var new_index_release_time : String = ""
    var online_time : String = ""
    var pay_mark : Int = 0
    var play_count_v2 : String = ""
    var point : String = ""
    var sch_time : String = ""
    var screenwriter : String = ""
    var summary : String = ""
    var time_len : Int = 0
    var video_actor : String = ""
    var video_director : String = ""
    var video_id : String = ""
    /**
     * Marked with VideoType; the zero default stands until data sets it.
     */
    @VideoType
    var video_type : Int = 0
    var view_type : String = ""
    /**
     * Empty ArrayList by default, so iteration works when no products are sent.
     */
    var product_list: List<Product> = ArrayList()

    /**
     * String values are quoted and Int values bare, and nested objects print through their own
     * toString.
     */
    override fun toString(): String {
        return "MediaAssetsListArgList(all_index='$all_index', asset_import_id='$asset_import_id', assists_create_time='$assists_create_time', assists_id='$assists_id', category_id='$category_id', category_third_id='$category_third_id', click_effect=$click_effect, collect_count='$collect_count', copyright_begin_date='$copyright_begin_date', copyright_date='$copyright_date', douban_score='$douban_score', ext_info=$ext_info, is_show_new_index=$is_show_new_index, jump_detail_type=$jump_detail_type, kind='$kind', new_index=$new_index, watch_focus='$watch_focus', new_index_release_time='$new_index_release_time', online_time='$online_time', pay_mark=$pay_mark, play_count_v2='$play_count_v2', point='$point', sch_time='$sch_time', screenwriter='$screenwriter', summary='$summary', time_len=$time_len, video_actor='$video_actor', video_director='$video_director', video_id='$video_id', video_type=$video_type, view_type='$view_type', product_list=$product_list)"
    }
}
