/*
 * Maps each network Result to a nullable region list. A success passes its data on, an error
 * becomes null, and an empty success list is swapped for the regions in the bundled
 * "zj_region.json" asset.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.google.gson.Gson
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBean
import kotlinx.coroutines.flow.FlowCollector

class ZjRegionMapCollector(
    private val collector: FlowCollector<List<CityBean>?>,
    private val viewModel: MapViewModel
) : FlowCollector<Result<*>> {

    override suspend fun emit(value: Result<*>) {
        // Success data is cast to List<CityBean>? without a check. A null data value or an Error
        // skips the fallback below and emits null.
        var items = when (value) {
            is Result.Success -> value.data as List<CityBean>?
            is Result.Error -> null
        }?.let {
            // An empty region list falls back to the bundled one
            if (it.isEmpty()) {
                val json = viewModel.readTextFromAssets("zj_region.json")
                Gson().fromJson<List<CityBean>>(json, ZjRegionListType())
            } else {
                it
            }
        }
        collector.emit(items)
    }
}
