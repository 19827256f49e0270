/*
 * Turns each asset file name it receives into a list of polygon point lists. It reads the text
 * through the view model, takes the JSON array "boundary", and sends every parsed entry downstream
 * as one emission.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.amap.api.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class ZjBoundaryMapCollector(
    private val collector: FlowCollector<List<List<LatLng>>>,
    private val viewModel: MapViewModel
) : FlowCollector<String> {

    /**
     * Each boundary entry yields exactly one inner list, even when none of its points parse, so
     * the output index matches the array index. A missing "boundary" array emits an empty list.
     */
    override suspend fun emit(value: String) {
        val pointsList = mutableListOf<List<LatLng>>()
        val json = viewModel.readTextFromAssets( value)
        val boundary = JSONObject(json).optJSONArray("boundary")
        if (boundary != null) {
            for (i in 0 until boundary.length()) {
                val latlngList = mutableListOf<LatLng>()
                // A point such as "120.1,30.2" becomes LatLng(30.2, 120.1): the second number is
                // the latitude. Parts without exactly two fields, or with a non-numeric field, are
                // skipped.
                boundary.optString(i)?.split(";")?.forEach {
                    val points = it.split(",")
                    if (points.size == 2) {
                        val lat = points[0].toDoubleOrNull()
                        val lng = points[1].toDoubleOrNull()
                        if (lat != null && lng != null) {
                            latlngList.add(LatLng(lng, lat))
                        }
                    }
                }
                pointsList.add(latlngList)
            }
        }
        collector.emit(pointsList)
    }
}
