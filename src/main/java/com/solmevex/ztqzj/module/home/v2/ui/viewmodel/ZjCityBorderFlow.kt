/*
 * Turns a flow of asset file names into a flow of border polyline lists; every collect call wraps
 * the downstream in a new ZjCityBorderCollector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.amap.api.maps.model.PolylineOptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZjCityBorderFlow(
    private val flow: Flow<String>,
    private val model: WeatherViewModel,
) : Flow<List<PolylineOptions>?> {
    override suspend fun collect(collector: FlowCollector<List<PolylineOptions>?>) {
        flow.collect(ZjCityBorderCollector(collector, model))
    }
}
