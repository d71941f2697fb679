/*
 * One media-asset list item: ids, name, category, image fields and info as strings, plus a nested
 * argument block, all mutable with empty defaults.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

/**
 * 媒资列表下的列表详情
 */
class MediaAssetsInfo{
   var type : String = ""
   var id  : String = ""
   var name : String = ""
   var category :String = ""
   var cp_id : String = ""
   var assists_order : String = ""
   var corner_mark_img_2 :String = ""
   /**
    * Starts as a fresh empty block, so it can be read without a null check when the key is absent.
    */
   var arg_list : MediaAssetsListArgList = MediaAssetsListArgList()
   var img_normal : String = ""
   var img_v : String = ""
   var img_h : String = ""
   var img_b : String = ""
   var img_big : String = ""
   var img_small : String = ""
   var img_trailers : String = ""
   var info : String = ""

   /**
    * Plain class, so equality is by identity; this prints all sixteen fields.
    */
   override fun toString(): String {
        return "MediaAssetsInfo(arg_list=$arg_list, assists_order='$assists_order', category='$category', corner_mark_img_2='$corner_mark_img_2', cp_id='$cp_id', id='$id', img_normal='$img_normal', img_v='$img_v', img_h='$img_h', img_b='$img_b', img_big='$img_big', img_small='$img_small', img_trailers='$img_trailers', info='$info', name='$name', type='$type')"
    }
}
