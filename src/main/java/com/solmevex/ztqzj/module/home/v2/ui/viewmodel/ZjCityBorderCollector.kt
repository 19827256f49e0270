/*
 * Treats each incoming string as an asset file name, reads that asset and parses it with Gson into
 * city border data, then emits the parsed borders as polylines. ZjCityBorderFlow feeds it the file
 * names. The model is used only to reach the application for asset access.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import android.graphics.Color

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.utils.assetsText
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBorderDataBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * 读取 assets 中的城市边界文件，转换为虚线折线
 */
internal class ZjCityBorderCollector(
    private val collector: FlowCollector<List<PolylineOptions>?>,
    private val model: WeatherViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {

        val jsonString = model.getApplication().assetsText(value)
        val cityBorderDataBean = Gson().fromJson(jsonString, CityBorderDataBean::class.java)
        // A null parse result or a null list emits null rather than an empty list; each non-empty
        // border string becomes one polyline, and all cities' lines are flattened together.
        val lineList = cityBorderDataBean?.list?.map { cityVo ->
            cityVo.borderList.filter {
                it.isNotEmpty()
            }.mapNotNull { pairs ->
                // 每个点为 "经度,纬度"，点之间以 ";" 分隔
                pairs.split(Regex(";")).mapNotNull { p ->
                    val line = p.split(Regex(","))
                    if (line.size == 2) {
                        // Points are stored longitude first, so the parts are swapped:
                        // "120.1,30.2" gives LatLng(30.2, 120.1). Segments without exactly two
                        // parts are dropped, and a non-numeric part throws.
                        LatLng(line[1].toDouble(), line[0].toDouble())
                    } else null
                }.let { line ->
                    PolylineOptions()
                        .addAll(line)
                        .width(2.dp)
                        .color(Color.parseColor("#4383DA"))
                        .zIndex(100F)
                        .setDottedLine(true)
                }
            }
        }?.flatten()
        collector.emit(lineList)
    }
}
