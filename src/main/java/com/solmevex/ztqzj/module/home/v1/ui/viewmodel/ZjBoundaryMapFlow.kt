/*
 * Adapts a flow of asset names into a flow of boundary point lists. Collecting it collects the
 * upstream flow through ZjBoundaryMapCollector.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.amap.api.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZjBoundaryMapFlow(private val upstream: Flow<String>, private val viewModel: MapViewModel) :
    Flow<List<List<LatLng>>> {
    override suspend fun collect(collector: FlowCollector<List<List<LatLng>>>) =
        upstream.collect(ZjBoundaryMapCollector(collector, viewModel))
}
