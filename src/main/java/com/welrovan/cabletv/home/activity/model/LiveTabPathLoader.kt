/*
 * Collects the live tab path flow for one tab id and media type, and posts each value on the
 * default EventBus inside a Message tagged with the live tab path event code.
 */
package com.welrovan.cabletv.home.activity.model

import android.os.Message
import com.welrovan.cabletv.home.constants.Constant
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus

class LiveTabPathLoader(
    private val bgTabId: String,
    private val mediaType: Int
) {
    suspend fun load() {
        // Upstream errors go to liveTabErrorHandler.
        liveTabPathFlow(bgTabId, mediaType)
            .catch(liveTabErrorHandler())
            .collectLatest { value ->
                EventBus.getDefault().post(Message.obtain().apply {
                    // live tab path event
                    what = Constant.MsgEvent.HOME_LIVE_TAB_URL_GET_WHAT
                    obj = value
                })
            }
    }
}
