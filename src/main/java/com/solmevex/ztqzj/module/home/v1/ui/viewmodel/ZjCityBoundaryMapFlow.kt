/*
 * Adapts a flow of asset names into a flow of name-to-city maps. Each collection of the upstream
 * flow goes through ZjCityBoundaryMapCollector, which does the reading and keying.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.entity.ZjCityBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZjCityBoundaryMapFlow(
    private val upstream: Flow<String>,
    private val viewModel: MapViewModel
) : Flow<Map<String, ZjCityBean>> {

    override suspend fun collect(collector: FlowCollector<Map<String, ZjCityBean>>) {
        upstream.collect(ZjCityBoundaryMapCollector(collector, viewModel))
    }
}
