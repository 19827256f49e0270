/*
 * Describes a lat/lon grid read from JSON by Gson: start and end bounds, the step along each axis,
 * width and height, a scale factor and add offset, and whether the data is u/v wind.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class GridPropDataBean(

    @SerializedName("sLat")
    var startLat: Double,

    @SerializedName("eLat")
    var endLat: Double,

    @SerializedName("sLon")
    var startLon: Double,

    @SerializedName("eLon")
    var endLon: Double,

    @SerializedName("latStep")
    var latStep: Double,

    @SerializedName("scaleFactor")
    var scaleFactor: Double,

    @SerializedName("lonStep")
    var lonStep: Double,

    @SerializedName("addOffset")
    var addOffset: Double,

    @SerializedName("width")
    var width: Int,

    @SerializedName("height")
    var height: Int,

    @SerializedName("uvWind")
    var isUvWind: Boolean,

    @Transient
    var startRow: Int = 0,

    )
