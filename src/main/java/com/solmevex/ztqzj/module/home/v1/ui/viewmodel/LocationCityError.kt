/*
 * Turns a location failure into a single null emission, dropping the exception.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.amap.api.location.AMapLocation
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<AMapLocation?>.onLocationCityError(e: Throwable) {
    emit(null)
}
