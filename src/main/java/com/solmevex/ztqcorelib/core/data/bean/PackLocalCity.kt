/*
 * Holds a mutable city record whose fields default to empty strings, true or NaN, so a partly
 * filled instance is still valid.
 */
package com.solmevex.ztqcorelib.core.data.bean

import com.amap.api.maps.model.LatLng

/**
 * Only latitude and longitude feed locationPoint; the station pair is never read here.
 */
data class PackLocalCity(
    var ID: String = "",
    var NAME: String = "",
    var CUSTOM_NAME: String? = "",
    var PINGYIN: String = "",
    var PARENT_ID: String = "",
    var PY: String = "",
    var ISSAME: String = "",
    var CITY: String = "",
    var isFjCity: Boolean = true,
    var stationLon: Double = Double.NaN,
    var stationLat: Double = Double.NaN,
    var latitude: Double = Double.NaN,
    var longitude: Double = Double.NaN,
) {

    // 经纬度均有效时返回对应的坐标点，否则为 null
    val locationPoint: LatLng?
        get() = if (latitude.isNaN() || longitude.isNaN()) {
            null
        } else {
            LatLng(latitude, longitude)
        }
}
