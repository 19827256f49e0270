/*
 * Reads a JSON asset listing ZjCityBean items and emits them as a map keyed by each item's name,
 * so a city can be looked up by name.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.google.gson.Gson
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.ZjCityBean
import kotlinx.coroutines.flow.FlowCollector

class ZjCityBoundaryMapCollector(
    private val collector: FlowCollector<Map<String, ZjCityBean>>,
    private val viewModel: MapViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val json = viewModel.readTextFromAssets(value)
        // When Gson returns null, for example for empty text, the result becomes an empty list and
        // an empty map is emitted.
        val items = Gson().fromJson<List<ZjCityBean>>(json, ZjCityBoundaryListType()) ?: mutableListOf()
        val map = mutableMapOf<String, ZjCityBean>()
        // If two items share a name, the later one replaces the earlier one in the map.
        for (item in items) map[item.name] = item
        collector.emit(map)
    }
}
