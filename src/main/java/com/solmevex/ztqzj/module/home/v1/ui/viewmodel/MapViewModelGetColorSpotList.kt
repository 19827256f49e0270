/*
 * Collects every indexed color spot bean, restores their order by index, and swaps in the
 * currently selected bean wherever a file path matches, so the selection keeps its object
 * identity. The ordered list is then stored and announced through the UI state.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlin.collections.IndexedValue

internal suspend fun MapViewModel.collectColorSpotList(flow: Flow<IndexedValue<ColorSpotBean>>) {
    val list = flow.toList().sortedBy {
        it.index
    }.map {
        it.value
    }.toMutableList()

    for (i in list.indices) {
        val bean = list[i]

        val currentBean = currentColorSpot.value
        if (currentBean != null) {
            if (bean.filePath == currentBean.filePath) {
                list[i] = currentBean
            }
        }
    }

    colorSpotList.value = list

    _uiState.emit(MapViewModel.UiState.GetColorSpotList(list))
}
