/*
 * Fetches the headline list, copies only each item's name into new Headline objects, and posts
 * that list on the EventBus in a Message with the headline code. The empty catch swallows any
 * request error, so nothing is posted then.
 */
package com.welrovan.cabletv.home.activity.model

import android.os.Bundle
import android.os.Message
import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.home.model.headline.Headline
import com.welrovan.cabletv.mode.ModelManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.awaitSingle
import org.greenrobot.eventbus.EventBus

/**
 * 请求头条
 */
internal suspend fun requestHeadLines(
    nns_func: String,
    nns_version: String,
    nns_user_card: String,
    nns_log_id: String,
    nns_scene: String,
    nns_need_top_item: Boolean,
    nns_machine: String,
    nns_column_id: String,
    nns_output_type: String,
    nnsCategoryId: String
) {

    flow {
        //请求头条数据
        val objectList = ModelManager.getInstance().httpInterface.homeInteractor()
                .requestHeadLineList(
                        nns_func,
                        nns_version,
                        nns_user_card,
                        nns_log_id,
                        nns_scene,
                        nns_need_top_item,
                        nns_machine,
                        nns_column_id,
                        nns_output_type
                )
                .awaitSingle()
        // Sized to the response count. The result keeps the response order and holds one Headline
        // per item, with only name set.
        val headLines = ArrayList<Headline>(objectList.size)
        objectList.forEach {
            val headline = Headline()
            headline.name = it.name
            headLines.add(headline)
        }
        emit(headLines)
    }
            .catch { }
            .collectLatest {
                val message = Message()
                //头条数据消息
                message.what = Constant.MsgEvent.HEAD_LINE_INFO_WHAT
                val bundle = Bundle()
                // The category id is not sent with the request. It is attached only here, under
                // this key, next to the headline list in obj.
                bundle.putString("nnsCategoryId", nnsCategoryId)
                message.data = bundle
                message.obj = it
                EventBus.getDefault().post(message)
            }
}
