/*
 * Presents a Flow of real-time list results as a Flow of RealTimeDataListBean. It hands the view
 * model to RealTimeMapCollector, so each collection also refreshes the model's update time.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealTimeMapFlow<T>(
    private val flow: Flow<Result<List<RealTimeDataBean>>>,
    private val model: WeatherViewModel
) : Flow<RealTimeDataListBean> {

    override suspend fun collect(collector: FlowCollector<RealTimeDataListBean>) {
        // Each collect creates a fresh collector and subscribes to the upstream again.
        flow.collect(RealTimeMapCollector<T>(collector, model))
    }
}
