/*
 * Turns any location error into a single null emission on the collector.
 */
package com.solmevex.ztqzj.model.datasource

import com.amap.api.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<LatLng?>.onLocationPointError(e: Throwable) {
    return emit(null)
}
