/*
 * Forwards a prepared Message unchanged to the default EventBus.
 */
package com.welrovan.cabletv.home.activity.model

import android.os.Message
import org.greenrobot.eventbus.EventBus

class OperationDataPoster {
    fun post(message: Message) {
        EventBus.getDefault().post(message)
    }
}
