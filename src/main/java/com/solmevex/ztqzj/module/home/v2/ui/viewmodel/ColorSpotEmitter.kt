/*
 * Sets currentPosition to the given index even when nothing is emitted, then emits the item only
 * if colorSpotScope's scope is still active.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean

import kotlinx.coroutines.isActive

private suspend fun WeatherViewModel.emitColorSpot(bean: MapFbtBean, firstIndex: Int) {
    currentPosition = firstIndex
    if (colorSpotScope.get().isActive) {
        emitColorSpotItem(bean, firstIndex)
    }
}
