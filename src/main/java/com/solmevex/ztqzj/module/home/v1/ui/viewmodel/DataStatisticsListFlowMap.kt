/*
 * Adapts an untyped upstream flow into a Flow of nullable DataStatisticsListDownBean; each collect
 * call collects upstream through a new DataStatisticsListFlowCollector.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsListDownBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataStatisticsListFlowMap(
    private val upstream: Flow<Any?>
) : Flow<DataStatisticsListDownBean?> {

    override suspend fun collect(collector: FlowCollector<DataStatisticsListDownBean?>) {
        upstream.collect(
            DataStatisticsListFlowCollector(
                collector
            )
        )
    }
}
