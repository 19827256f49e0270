/*
 * Adapts an untyped upstream flow into a Flow of nullable ForecastValueDownBean, collecting
 * upstream through a new ForecastValueFlowCollector on each collect call.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueDownBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForecastValueFlowMap(
    private val upstream: Flow<Any?>
) : Flow<ForecastValueDownBean?> {

    override suspend fun collect(collector: FlowCollector<ForecastValueDownBean?>) {
        upstream.collect(
            ForecastValueFlowCollector(
                collector
            )
        )
    }
}
