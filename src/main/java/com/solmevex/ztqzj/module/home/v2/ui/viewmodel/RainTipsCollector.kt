/*
 * Turns each Result into a nullable RainTipsBean, storing it in the view model's
 * _currentRainTipsData before forwarding it to the wrapped collector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 降水提示收集器
 */
class RainTipsCollector(
    private val collector: FlowCollector<RainTipsBean?>,
    private val model: WeatherViewModel
) : FlowCollector<Result<RainTipsBean>> {
    override suspend fun emit(value: Result<RainTipsBean>) {
        // An Error clears the stored tips to null instead of keeping earlier data.
        model._currentRainTipsData.value = when (value) {
            is Result.Success -> value.data
            is Result.Error -> null
        }
        // Downstream receives exactly the stored value, including null after an error.
        collector.emit(model._currentRainTipsData.value)
    }
}
