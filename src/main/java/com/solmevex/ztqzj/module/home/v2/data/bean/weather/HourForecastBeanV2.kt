/*
 * Holds one hour of forecast that Gson fills from the JSON keys in the annotations. It turns the
 * weather code and the hour of the forecast time into a path to a day or night icon asset.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class HourForecastBeanV2(
    @SerializedName("forTime") val forTime: String?, // 预测时
    @SerializedName("gridId") val gridId: String?, // 网格id
    @SerializedName("rain") val rain: Double?, // 降雨(mm)预测
    @SerializedName("tem") val tem: Double?, // 气温(℃)预测
    @SerializedName("rh") val rh: Double?, // 相对湿度(%)
    @SerializedName("windD") val windD: String?, // 风向
    @SerializedName("windS") val windS: String?, // 风速
    @SerializedName("windExD") val windExD: String?, // 风向
    @SerializedName("windLevel") val windLevel: String?,
    @SerializedName("windExS") val windExS: String?,
    @SerializedName("vis") val vis: Double?, // 能见度预测
    @SerializedName("weatherCode") val weatherCode: String?,
    @SerializedName("weatherDesc") val weatherDesc: String?, // 天气现象
) {
    fun formatIcon(): String {
        // With no weather code the path is empty. Otherwise, for example, code 01 at 20:00 gives
        // weather_icon/night/n01.png.
        return if (weatherCode != null) {
            if (isDayTime()) {
                "weather_icon/daytime/w${weatherCode}.png"
            } else {
                "weather_icon/night/n${weatherCode}.png"
            }
        } else {
            ""
        }
    }

    fun isDayTime(): Boolean {
        // A new formatter is made on each call, using the device's default locale and time zone,
        // so forTime must match this exact pattern.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            // A null forTime is parsed as an empty string, which throws and lands in the catch.
            val date = format.parse(this.forTime ?: "")
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date.time
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                // Hours 7 through 18 count as day: 06:59 is night, 07:00 is day, 18:59 is day and
                // 19:00 is night.
                when (hour) {
                    in 7..<19 -> true
                    else -> false
                }
            } else {
                true
            }
        } catch (ignore: Throwable) {
            // Any time that cannot be parsed falls back to the daytime icons.
            true
        }
    }
}
