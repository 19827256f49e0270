/*
 * Reads the JSON string under key from each Preferences snapshot, parses it into a CityBeanV2 with
 * Gson, and forwards the result downstream.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences

import com.google.gson.Gson
import com.solmevex.ztqzj.model.bean.CityBeanV2

import kotlinx.coroutines.flow.FlowCollector

/**
 * 主城市数据解析
 */
class MainCityJsonCollector(
    private val collector: FlowCollector<CityBeanV2?>,
    private val key: Preferences.Key<String>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val mainCityJson = value[key]
        // A missing key gives a null string, which Gson turns into a null city.
        val cityBean = Gson().fromJson(mainCityJson, CityBeanV2::class.java)
        collector.emit(cityBean)
    }
}
