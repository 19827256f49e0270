/*
 * Adapts a flow of network Results into a flow of region lists. Each value collected upstream is
 * handled by ZjRegionMapCollector, including the fallback to the bundled asset when a list is
 * empty.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZjRegionMapFlow(
    private val upstream: Flow<Result<*>>,
    private val viewModel: MapViewModel
) : Flow<List<CityBean>?> {

    override suspend fun collect(collector: FlowCollector<List<CityBean>?>) {
        upstream.collect(ZjRegionMapCollector(collector, viewModel))
    }
}
