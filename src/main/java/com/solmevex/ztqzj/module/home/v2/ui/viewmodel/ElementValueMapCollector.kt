/*
 * Wraps each rain-tips value from an upstream flow in a MapClickPointBean, adds the view model's
 * element type and address as they are at the moment of emission, and passes it downstream.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapClickPointBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import kotlinx.coroutines.flow.FlowCollector

internal class ElementValueMapCollector<T>(
    private val collector: FlowCollector<MapClickPointBean>,
    private val model: WeatherViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val mapClickPointBean = MapClickPointBean(
            elementType = model.elementType.value,
            address = model.address.value,
            rain = value as RainTipsBean?
        )
        collector.emit(mapClickPointBean)
    }
}
