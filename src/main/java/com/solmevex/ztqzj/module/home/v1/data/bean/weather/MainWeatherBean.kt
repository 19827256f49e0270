/*
 * Holds a day's high and low temperature with an icon code and night flag, and builds the icon's
 * asset path from them.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

data class MainWeatherBean(
    val higt: Double,
    val lowt: Double,
    val wt_ico: String,
    val is_night: String,
    val key_area: String
) {
    fun getIconPath(): String {
        var wtIco = "weather_icon/daytime/w$wt_ico.png"

        // Only the exact string "1" picks the night icon, so wt_ico "02" gives
        // weather_icon/night/n02.png, and any other value keeps weather_icon/daytime/w02.png.
        if ("1" == is_night) {
            wtIco = "weather_icon/night/n$wt_ico.png"
        }

        return wtIco
    }
}
