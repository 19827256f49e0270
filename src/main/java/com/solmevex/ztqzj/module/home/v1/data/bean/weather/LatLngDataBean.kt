/*
 * Holds a latitude and longitude that Gson maps from the "lat" and "lon" keys.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class LatLngDataBean(
    @SerializedName(value = "lat")
    val lat:Double=30.24,
    @SerializedName(value = "lon")
    val lon:Double=120.21,
)
