/*
 * Turns an asset name into a list of dashed polylines, one for each non-empty border string of
 * each city. The asset text is parsed with Gson into CityBorderDataBean. Its points are converted
 * and styled, and the combined list goes downstream. A null is emitted when the parse fails or the
 * bean has no list.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import android.graphics.Color
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.utils.assetsText
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBorderDataBean
import kotlinx.coroutines.flow.FlowCollector

class ZjCityBorderMapCollector(
    private val collector: FlowCollector<List<PolylineOptions>?>,
    private val viewModel: MapViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The name is used as given to read the asset through the application from the view model.
        val json = viewModel.getApplication().assetsText("$value")
        // The asset is in the v2 map's shape (a list of cities with points); a file not in the
        // shape read here counts as no bean.
        val cityBorderDataBean = runCatching {
            Gson().fromJson<CityBorderDataBean>(json, CityBorderDataBean::class.java)
        }.getOrNull()
        val list = cityBorderDataBean?.list
        // Null and an empty list differ downstream: null means the file could not be read as the
        // expected shape, and an empty list means it held no cities.
        val items = if (cityBorderDataBean != null && list != null) {
            val polylineOptions = list.map { cityBorderBean ->
                cityBorderBean.borderList.filter { it.isNotEmpty() }.map { coordinates ->
                    // Each border holds ';'-separated "longitude,latitude" points
                    coordinates.split(Regex(";")).map {
                        val latLng = it.split(Regex(","))
                        if (latLng.size != 2) null else LatLng(latLng[1].toDouble(), latLng[0].toDouble())
                    }.filterNotNull().let {
                        // All borders share one style: 2 dp wide, colour #4383DA, z-index 100 and
                        // a dotted line. Blank borders were filtered out earlier, so each polyline
                        // here comes from a non-empty string.
                        PolylineOptions().addAll(it)
                            .width(getDp(2))
                            .color(Color.parseColor("#4383DA"))
                            .zIndex(100f)
                            .setDottedLine(true)
                    }
                }
            }.flatten()
            polylineOptions
        } else {
            null
        }

        collector.emit(items)
    }
}
