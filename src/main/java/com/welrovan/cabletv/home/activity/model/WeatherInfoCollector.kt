/*
 * Publishes parsed weather data on the default EventBus.
 */
package com.welrovan.cabletv.home.activity.model

import android.os.Message

import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.home.model.weather.WeatherBean

import org.greenrobot.eventbus.EventBus

internal class WeatherInfoCollector() {
    suspend operator fun invoke(
        data: WeatherBean
    ) {
        // Message.obtain draws from Android's pool; receivers match on what and read the
        // WeatherBean from obj.
        val msg = Message.obtain()
        msg.what = Constant.MsgEvent.HOME_WEATHER_REQUEST_INFO_WHAT
        msg.obj = data
        EventBus.getDefault().post(msg)
    }
}
