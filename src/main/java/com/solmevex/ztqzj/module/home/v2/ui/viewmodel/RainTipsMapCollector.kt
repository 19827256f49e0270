/*
 * Unwraps each network Result of rain tips and stores the payload on the view model. It then emits
 * a MapClickPointBean that uses the address fixed at construction, not the model's current
 * address.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapClickPointBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class RainTipsMapCollector<T>(
    private val collector: FlowCollector<MapClickPointBean>,
    private val model: WeatherViewModel,
    private val addressText: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = value as Result<RainTipsBean>
        val resultData = when (data) {
            is Result.Success -> {
                data.data
            }
            is Result.Error -> {
                null
            }
        }
        // The model is written before emitting and is reset to null on an error, so the stored
        // rain data always matches the point just emitted.
        model._currentRainTipsData.value = resultData
        val mapClickPointBean = MapClickPointBean(
            elementType = model.elementType.value,
            address = addressText,
            rain = resultData
        )
        collector.emit(mapClickPointBean)
    }
}
