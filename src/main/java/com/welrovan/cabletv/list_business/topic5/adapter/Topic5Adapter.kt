/*
 * Adapter that also records which item position is currently playing.
 */
package com.welrovan.cabletv.list_business.topic5.adapter

import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter

class Topic5Adapter<T> : MultiSeizeAdapter<T>() {

    /**
     * 选中的播放位置
     * */
    var selectPosition: Int = 0

}
