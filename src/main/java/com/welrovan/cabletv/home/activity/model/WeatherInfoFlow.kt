/*
 * Builds the weather pipeline: WeatherInfoSource emits a bean for adCode, failures go to
 * WeatherInfoErrorHandler, and each bean reaches WeatherInfoCollector.
 */
package com.welrovan.cabletv.home.activity.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

internal class WeatherInfoFlow(private val adCode:String) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) =
        flow { WeatherInfoSource(adCode).invoke(this) }
            .catch { WeatherInfoErrorHandler().invoke(this, it) }
            .collectLatest { WeatherInfoCollector().invoke(it) }

}
