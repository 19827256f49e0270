/*
 * Unwraps each upstream Result into a nullable WeekForecastDataBean for the downstream collector:
 * Success gives its data and Error gives null.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WeekForecastDataBean
import kotlinx.coroutines.flow.FlowCollector

class WeekForecastMapCollector<T>(private val collector: FlowCollector<WeekForecastDataBean?>)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast assumes T is a Result; any other value throws ClassCastException, and so does a
        // Success whose data is another type.
        val model = (value as Result<*>).let { result ->
            when (result) {
                is Result.Success -> result.data as WeekForecastDataBean?
                is Result.Error -> {
                    null
                }
            }
        }
        // Exactly one value is forwarded for each input.
        collector.emit(model)
    }
}
