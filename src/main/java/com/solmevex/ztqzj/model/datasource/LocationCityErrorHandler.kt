/*
 * Handles a failed location-city flow by emitting a single null to its collector; the exception
 * itself is not inspected.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqzj.model.bean.CityBeanV2

import kotlinx.coroutines.flow.FlowCollector

internal class LocationCityErrorHandler {
    suspend fun handle(collector: FlowCollector<CityBeanV2?>, e: Throwable) {
        collector.emit(null)
    }
}
