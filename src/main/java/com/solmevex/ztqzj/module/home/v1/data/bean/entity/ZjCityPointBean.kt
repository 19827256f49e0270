/*
 * Gson-mapped longitude and latitude that convert to an AMap LatLng, latitude first.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.entity

import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class ZjCityPointBean(
    @SerializedName("longitude")
    var longitude: Double,

    @SerializedName("latitude")
    var latitude: Double
) {

    fun toLatLng() =
        try {
            LatLng(latitude, longitude)
        } catch (ignore: Exception) {
            null
        }

}
