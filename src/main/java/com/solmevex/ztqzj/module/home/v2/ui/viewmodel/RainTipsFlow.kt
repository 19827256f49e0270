/*
 * Wraps a flow of rain-tip results as a flow of nullable beans; each collection hands the
 * downstream collector and the weather view model to a new RainTipsCollector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 降水提示Flow包装类
 */
class RainTipsFlow(
    private val upstream: Flow<Result<RainTipsBean>>,
    private val model: WeatherViewModel
) : Flow<RainTipsBean?> {
    override suspend fun collect(collector: FlowCollector<RainTipsBean?>) {
        upstream.collect(RainTipsCollector(collector, model))
    }
}
