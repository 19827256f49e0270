/*
 * Adapts a flow of rain-tips network results into a MapClickPointBean flow. Each collection runs
 * the source once through a RainTipsMapCollector, which unwraps the result and tags it with the
 * given address text.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapClickPointBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RainTipsMapFlow(
    private val source: Flow<Result<RainTipsBean>>,
    private val model: WeatherViewModel,
    private val addressText: String,
) : Flow<MapClickPointBean> {
    override suspend fun collect(collector: FlowCollector<MapClickPointBean>) =
        source.collect(
            RainTipsMapCollector(
                collector,
                model,
                addressText,
            )
        )
}
