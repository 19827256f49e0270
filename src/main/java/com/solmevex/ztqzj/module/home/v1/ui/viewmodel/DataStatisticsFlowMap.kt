/*
 * Adapts an untyped upstream flow into a Flow of nullable DataStatisticsDownBean, routing every
 * upstream item through DataStatisticsFlowCollector with the intent whose type supplies the unit.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsDownBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataStatisticsFlowMap(
    private val upstream: Flow<Any?>,
    private val intent: MapViewModel.CardIntent.GetDataStatistics
) : Flow<DataStatisticsDownBean?> {

    override suspend fun collect(collector: FlowCollector<DataStatisticsDownBean?>) {
        upstream.collect(
            DataStatisticsFlowCollector(
                collector,
                intent
            )
        )
    }
}
