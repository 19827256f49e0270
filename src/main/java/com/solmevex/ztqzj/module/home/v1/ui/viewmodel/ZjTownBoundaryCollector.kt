/*
 * Turns a stream of asset paths into maps of city beans keyed by name: each upstream value is read
 * as asset text, parsed by Gson into a list, indexed, and passed to the wrapped collector.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.ZjCityBean
import kotlinx.coroutines.flow.FlowCollector

class ZjTownBoundaryCollector(
    private val collector: FlowCollector<Map<String, ZjCityBean>>,
    private val viewModel: MapViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String upstream value makes this cast throw.
        val text = viewModel.readTextFromAssets(value as String)
        val list = Gson().fromJson(
            text,
            object : TypeToken<List<ZjCityBean>>() {}
        ).orEmpty()
        val result = buildMap {
            // With duplicate names, the later entry in the list wins.
            list.forEach { this[it.name] = it }
        }
        collector.emit(result)
    }
}
