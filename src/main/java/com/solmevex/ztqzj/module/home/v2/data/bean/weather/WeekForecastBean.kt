/*
 * Holds one forecast entry that Gson fills from JSON, with every field nullable, and builds asset
 * paths for its day and night weather icons from the ww01 and ww02 codes.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 七天天气预报
 */
data class WeekForecastBean(
    @SerializedName("stationId")
    val stationId: String?,
    @SerializedName("areacode")
    val areacode: String?,
    @SerializedName("weekDay")
    val weekDay: String?,
    @SerializedName("ww01")
    val ww01: String?,
    @SerializedName("ww01cn")
    val ww01cn: String?,
    @SerializedName("ww02")
    val ww02: String?,
    @SerializedName("ww02cn")
    val ww02cn: String?,
    @SerializedName("ws01")
    val ws01: String?,
    @SerializedName("wd01")
    val wd01: String?,
    @SerializedName("ws02")
    val ws02: String?,
    @SerializedName("wd02")
    val wd02: String?,
    @SerializedName("ww01IconUrl")
    val ww01IconUrl: String?,
    @SerializedName("ww02IconUrl")
    val ww02IconUrl: String?,
    @SerializedName("ws01cn")
    val ws01cn: String?,
    @SerializedName("wd01cn")
    val wd01cn: String?,
    @SerializedName("ws02cn")
    val ws02cn: String?,
    @SerializedName("wd02cn")
    val wd02cn: String?,
    @SerializedName("tmin")
    val tmin: Double?,
    @SerializedName("tmax")
    val tmax: Double?,
    @SerializedName("time")
    val time: String?,
) {
    /**
     * 格式化白天图标路径
     */
    fun formatDayIcon(): String {
        // A one-character code gets a leading zero so file names keep two digits, e.g. "7" becomes
        // "07" while "12" stays unchanged.
        val icon = ww01?.let {
            if (it.length == 1) "0$ww01" else ww01
        }
        // With ww01 = "7" this returns weather_icon/daytime/w07.png.
        return "weather_icon/daytime/w$icon.png"
    }

    /**
     * 格式化晚上图标路径
     */
    fun formatNightIcon(): String {
        // Same padding as the day icon, but the path uses the night folder and an n prefix, e.g.
        // "3" gives weather_icon/night/n03.png.
        val icon = ww02?.let {
            if (it.length == 1) "0$ww02" else ww02
        }
        return "weather_icon/night/n$icon.png"
    }
}
