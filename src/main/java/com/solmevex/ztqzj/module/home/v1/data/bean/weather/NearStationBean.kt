/*
 * Gson-mapped record for one nearby station, with its name, address, altitude, observation time
 * and five numeric readings.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a JSON key that is absent reads as null, and callers must check each
 * value before using it.
 */
data class NearStationBean(
    @SerializedName("stationName")
    var stationName: String?,
    @SerializedName("stationAddress")
    var stationAddress: String?,
    @SerializedName("altitude")
    var altitude: Double?,
    @SerializedName("time")
    var time: String?,
    @SerializedName("tem")
    var tem: Double?,
    @SerializedName("pre")
    var pre: Double?,
    @SerializedName("vis")
    var vis: Double?,
    @SerializedName("rh")
    var rh: Double?,
    @SerializedName("ws")
    var ws: Double?
)
