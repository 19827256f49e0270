/*
 * Adapts a flow of asset names into a flow of nullable polyline lists. Each collect runs the
 * upstream flow again through ZjCityBorderMapCollector, which parses and styles every value.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.amap.api.maps.model.PolylineOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZjCityBorderMapFlow(
    private val upstream: Flow<String>,
    private val viewModel: MapViewModel
) : Flow<List<PolylineOptions>?> {

    override suspend fun collect(collector: FlowCollector<List<PolylineOptions>?>) {
        upstream.collect(ZjCityBorderMapCollector(collector, viewModel))
    }
}
