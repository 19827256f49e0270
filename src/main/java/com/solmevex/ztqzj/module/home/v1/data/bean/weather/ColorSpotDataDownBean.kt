/*
 * Gson-mapped payload of colour-spot items inside a longitude and latitude box, with a selected
 * index and a timestamp.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class ColorSpotDataDownBean(
    @SerializedName("selectedIndex") var selectedIndex: Int,
    @SerializedName("items") var items: List<ColorSpotBean>,
    @SerializedName("timestamp") var timestamp: Long,
    @SerializedName("maxLon") var maxLon: Double,
    @SerializedName("minLon") var minLon: Double,
    @SerializedName("maxLat") var maxLat: Double,
    @SerializedName("minLat") var minLat: Double,
    @SerializedName("minGridValue") var minGridValue: Double?,
    @SerializedName("maxGridValue") var maxGridValue: Double?,
)
