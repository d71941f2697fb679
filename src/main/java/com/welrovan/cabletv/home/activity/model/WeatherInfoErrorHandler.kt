/*
 * Receives failures from the weather flow and drops them, so an error ends the flow with nothing
 * emitted.
 */
package com.welrovan.cabletv.home.activity.model

import com.welrovan.cabletv.home.model.weather.WeatherBean

import kotlinx.coroutines.flow.FlowCollector

internal class WeatherInfoErrorHandler() {
    suspend operator fun invoke(
        collector: FlowCollector<WeatherBean>,
        e: Throwable
    ) {
        // do nothing
    }
}
