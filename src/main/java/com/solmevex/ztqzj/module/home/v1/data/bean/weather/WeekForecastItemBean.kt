/*
 * Holds one day of a weekly forecast as Gson maps it from JSON keys, and turns its day and night
 * weather codes into icon paths under weather_icon/daytime. Temperatures and wind speed may be
 * null, while the text fields are declared non-null.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

data class WeekForecastItemBean(
    /**
     * 时间
     */
    @SerializedName("time")
    var time: String,
    /**
     * 星期
     */
    @SerializedName("weekDay")
    var weekDay: String,
    /**
     * 白天天气
     */
    @SerializedName("dayWeather")
    var dayWeather: String,
    /**
     * 晚上天气
     */
    @SerializedName("nightWeather")
    var nightWeather: String,
    /**
     * 白天天气
     */
    @SerializedName("dayWeatherStr")
    var dayWeatherStr: String,
    /**
     * 晚上天气
     */
    @SerializedName("nightWeatherStr")
    var nightWeatherStr: String,
    /**
     * 温度
     */
    @SerializedName("tem")
    var tem: Double?,
    /**
     * 最高温
     */
    @SerializedName("temMax")
    var temMax: Double?,
    /**
     * 最低温
     */
    @SerializedName("temMin")
    var temMin: Double?,
    /**
     * 风级
     */
    @SerializedName("windL")
    var windL: String,
    /**
     * 风速
     */
    @SerializedName("windV")
    var windV: Double?,
    /**
     * 风向
     */
    @SerializedName("windD")
    var windD: String
) : DiffCallback<WeekForecastItemBean> {
    /**
     * Returns false for every pair, so no two items are ever reported as the same item.
     */
    override fun areItemsTheSame(item: WeekForecastItemBean): Boolean {
        return false
    }

    /**
     * Also false for every pair, so contents never count as equal.
     */
    override fun areContentsTheSame(item: WeekForecastItemBean): Boolean {
        return false
    }

    fun formatDayWeatherIcon(): String {
        // One-character codes get a leading zero, so "5" gives weather_icon/daytime/w05.png while
        // "12" stays as w12.png.
        val weather = if (dayWeather.length == 1) "0$dayWeather" else dayWeather
        return "weather_icon/daytime/w$weather.png"
    }
    fun formatNightWeatherIcon(): String {
        val weather = if (nightWeather.length == 1) "0$nightWeather" else nightWeather
        return "weather_icon/daytime/w$weather.png"
    }
}
