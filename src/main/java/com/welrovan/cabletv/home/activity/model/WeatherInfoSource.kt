/*
 * Fetches weather for one adCode, parses the JSON with Gson and emits at most one WeatherBean.
 */
package com.welrovan.cabletv.home.activity.model

import com.google.gson.Gson
import com.welrovan.cabletv.home.model.weather.WeatherBean
import com.welrovan.cabletv.mode.ModelManager

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.awaitSingle

internal class WeatherInfoSource(private val adCode:String) {
    suspend operator fun invoke(
        collector: FlowCollector<WeatherBean>
    ) {
        // awaitSingle suspends until the Rx Single succeeds and rethrows its error.
        val result = ModelManager.getInstance().httpInterface.homeInteractor().requestWeatherInfo(adCode).awaitSingle()
        val bean = Gson().fromJson(result, WeatherBean::class.java)
        // Gson returns null for empty input, and error then throws IllegalStateException instead
        // of emitting.
        bean?.let { collector.emit(it) } ?: run { error("数据解析出错") }
    }
}
