/*
 * Adapts a rain-tips flow into a MapClickPointBean flow. Each collect subscribes to the source
 * again with a new ElementValueMapCollector, so the source stays cold and restarts for every
 * collector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapClickPointBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ElementValueMapFlow(
    private val source: Flow<RainTipsBean>,
    private val model: WeatherViewModel,
): Flow<MapClickPointBean>{
    override suspend fun collect(collector: FlowCollector<MapClickPointBean>) {
        source.collect(ElementValueMapCollector(collector,model))
    }
}
