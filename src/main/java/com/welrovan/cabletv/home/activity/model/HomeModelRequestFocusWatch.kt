/*
 * Fetches focus-watch data through the home interactor, awaits its single Rx result inside a flow,
 * and posts it on the EventBus as a Message with the media-info response code; a failed request is
 * only logged, so nothing is posted.
 */
package com.welrovan.cabletv.home.activity.model

import android.os.Message
import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.mode.ModelManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.awaitSingle
import org.greenrobot.eventbus.EventBus

/**
 * 请求焦点看
 */
internal suspend fun requestFocusWatch(
    nns_out_type: String,
    nns_version: String,
    ids: String
) {
    flow {
        //请求焦点看数据
        emit(ModelManager.getInstance().httpInterface.homeInteractor()
                .requestFocusWatch(
                        nns_out_type,
                        nns_version,
                        ids
                ).awaitSingle())
    }.catch { e ->
        "ModelRequestFocusWatch".loge("${e.javaClass} ${e.message}")
    }.collectLatest {
        // The catch above covers only the request, so an exception thrown while posting here
        // reaches the caller.
        val message = Message()
        message.what = Constant.MsgEvent.HOME_MEDIA_INFO_RESPONSE_WHAT
        message.obj = it
        EventBus.getDefault().post(message)
    }
}
