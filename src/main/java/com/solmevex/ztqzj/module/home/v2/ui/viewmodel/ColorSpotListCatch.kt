/*
 * Builds the colour-spot station list for WeatherViewModel in two passes over the same indexed
 * flow. The first pass gathers every item, restores index order and publishes the list to
 * colorSpotList and the UI state. The second pass collects the flow again, fetches each station's
 * icon, stores it on the bean and publishes the reordered list a second time.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList

class ColorSpotListCatch(private val secondFlow:Flow<IndexedValue<MapFbtBean>> , private val model: WeatherViewModel) {
    suspend operator fun invoke(
        it: FlowCollector<MapFbtBean>,
        exception: Throwable
    ) {
        // Publish the stations in their original order first, then again once the icons are downloaded
        val list =
            secondFlow.toList().sortedBy { it.index }.map { it.value }.toMutableList()
        model.colorSpotList.value = list
        model._uiState.emit(
            WeatherViewModel.UiState.GetColorSpotList(
                list
            )
        )
        // flatMapMerge runs the per-station downloads concurrently, so results arrive in
        // completion order. Each result keeps its original index so the list can be re-sorted
        // afterwards: for example, items finishing as 2, 0, 1 are published as 0, 1, 2.
        val downloadedList =
            secondFlow.flatMapMerge { (index, bean) ->
                flow {
                    // A non-empty station_icon is used; otherwise the icon code of the bean's type
                    // is used.
                    val icon = if (bean.station_icon.isNotEmpty()) bean.station_icon
                    else bean.type.iconCode
                    val iconUrl = try {
                        DownloadManager.get
                            .downloadBitmap(DownloadUrl.getWeatherIcon(icon), icon)
                            .wrapBitmap(icon)
                    } catch (e: Exception) {
                        // A failed download leaves iconUrl null for this bean only, and the other
                        // stations still get their icons.
                        null
                    }
                    bean.iconUrl = iconUrl
                    emit(IndexedValue(index, bean))
                }
            }.toList().sortedBy { mapFctBean -> mapFctBean.index }.map {
                it.value
            }.toMutableList()
        model.colorSpotList.value = downloadedList
        model._uiState.emit(
            WeatherViewModel.UiState.GetColorSpotList(
                downloadedList
            )
        )
    }
}
