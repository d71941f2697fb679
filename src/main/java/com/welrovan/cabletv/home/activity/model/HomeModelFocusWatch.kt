/*
 * Fetches focus-watch info for media ids and republishes it over EventBus as an android.os.Message
 * tagged with a message code.
 */
package com.welrovan.cabletv.home.activity.model

import android.os.Message
import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.home.model.CellMediaInfo
import com.welrovan.cabletv.mode.ModelManager
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.awaitLast
import org.greenrobot.eventbus.EventBus

fun focusWatchFlow(
    nnsOutType: String,
    nnsVersion: String,
    ids: String
) = flow {
    val response = ModelManager.getInstance().httpInterface.homeInteractor().requestMediaFocus(
        nnsOutType, nnsVersion, ids
    ).awaitLast().map {
        CellMediaInfo().apply {
            watchFocus = it.watch_focus
            indexDesc = it.index_desc
            importId = it.import_id
        }
    }[0]
    emit(response)
}

fun postFocusWatch(mediaInfo: CellMediaInfo) {
    EventBus.getDefault().post(
        Message.obtain().apply {
            what = Constant.MsgEvent.HOME_MEDIA_INFO_RESPONSE_WHAT
            obj = mediaInfo
        }
    )
}
