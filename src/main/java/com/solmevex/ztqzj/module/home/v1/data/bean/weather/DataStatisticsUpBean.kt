/*
 * Carries a longitude, latitude, integer type and a date-time that defaults to empty, serialized
 * by Gson under the same JSON names.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class DataStatisticsUpBean(
    @SerializedName("lon")
    var lon: Double,
    @SerializedName("lat")
    var lat: Double,
    @SerializedName("type")
    var type: Int,
    @SerializedName("dateTime")
    var dateTime: String = ""
)
