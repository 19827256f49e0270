/*
 * Wraps an upstream flow so that ZjTownBoundaryCollector turns each of its values into a
 * name-to-bean map for the downstream collector.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.entity.ZjCityBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZjTownBoundaryFlow(
    private val flow: Flow<Any?>,
    private val viewModel: MapViewModel
) : Flow<Map<String, ZjCityBean>> {
    override suspend fun collect(collector: FlowCollector<Map<String, ZjCityBean>>) {
        // Each collect call starts a new upstream collection, so the assets are read and parsed
        // again for every collector.
        flow.collect(
            ZjTownBoundaryCollector(collector, viewModel)
        )
    }
}
