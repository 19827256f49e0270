/*
 * Adapts a stream of list results into HourForecastDataBeanV2 values and passes each one straight
 * on to the wrapped collector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastDataBeanV2
import kotlinx.coroutines.flow.FlowCollector

class HourForecastMapCollector<T>(
    private val collector: FlowCollector<HourForecastDataBeanV2>
) : FlowCollector<Result<List<T>>> {
    override suspend fun emit(value: Result<List<T>>) {
        // A Success passes its data through unchanged. An Error becomes null, so downstream
        // receives a bean without a list instead of an exception.
        val bean = when (value) {
            is Result.Success -> value.data
            is Result.Error -> null
        }

        collector.emit(HourForecastDataBeanV2(bean as List<Nothing>?))
    }
}
