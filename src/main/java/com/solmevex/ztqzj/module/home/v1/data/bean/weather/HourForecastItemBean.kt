/*
 * One hour of forecast read by Gson, holding temperature, precipitation, wind fields and a weather
 * code, and usable in diff checks through DiffCallback.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

data class HourForecastItemBean(

    @SerializedName("time")
    var time: String,

    @SerializedName("weather")
    var weather: String,

    @SerializedName("weatherStr")
    var weatherStr: String,

    @SerializedName("tem")
    var tem: Double,

    @SerializedName("pre")
    var pre: Double,

    @SerializedName("windL")
    var windL: String,

    @SerializedName("windV")
    var windV: Double,

    @SerializedName("windD")
    var windD: String,

    ) : DiffCallback<HourForecastItemBean> {
    /**
     * This and areContentsTheSame return false for every pair, so no item is ever reported as
     * matching another.
     */
    override fun areItemsTheSame(item: HourForecastItemBean): Boolean {
        return false
    }

    override fun areContentsTheSame(item: HourForecastItemBean): Boolean {
        return false
    }

    fun formatIcon(): String {
        // A one-character code is zero-padded, so "1" gives weather_icon/daytime/w01.png; longer
        // codes pass through unchanged.
        val iconIndex = if (weather.length == 1) "0$weather" else weather
        return "weather_icon/daytime/w$iconIndex.png"
    }
}
