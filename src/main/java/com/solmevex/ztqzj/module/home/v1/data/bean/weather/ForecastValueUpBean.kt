/*
 * Carries ncType and ele strings with a longitude and latitude, serialized by Gson under the same
 * names.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class ForecastValueUpBean(
    @SerializedName("ncType")
    var ncType: String,
    @SerializedName("ele")
    var ele: String,
    @SerializedName("lon")
    var lon: Double,
    @SerializedName("lat")
    var lat: Double,
)
