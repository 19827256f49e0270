/*
 * Downloads a bean whose isDownloaded is false (a null flag skips the download), then returns the
 * same indexed value as a one-item flow.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import kotlin.collections.IndexedValue

private suspend fun WeatherViewModel.downloadedList(value: IndexedValue<MapFbtBean>): Flow<IndexedValue<MapFbtBean>> {
    if (value.value.isDownloaded == false) {
        download(value.value)
    }
    return flowOf(value)
}
