/*
 * Holds one hourly forecast entry as read by Gson, with every field nullable because any key may
 * be missing from the JSON, and maps its weather type and day/night flag to a bundled icon path.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

data class HourForecastBean (
    @SerializedName("reportDate")
    val reportDate: String?,
    @SerializedName("dateTime")
    val dateTime: String?,
    @SerializedName("dateTime1")
    val dateTime1: String?,
    @SerializedName("dateTime2")
    val dateTime2: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("dayOrNight")
    val dayOrNight: Int?,
    @SerializedName("imgUrl")
    val imgUrl: String?,
    @SerializedName("maxTemp")
    val maxTemp: Double?,
    @SerializedName("minTemp")
    val minTemp: Double?,
    @SerializedName("rain")
    val rain: Double?,
    @SerializedName("temp")
    val temp: Double?,
    @SerializedName("vis")
    val vis: Double?,
    @SerializedName("rh2")
    val rh2: Double?,
    @SerializedName("aqi")
    val aqi: Double?,
    @SerializedName("aqiCn")
    val aqiCn: String?,
    @SerializedName("pm25")
    val pm25: String?,

    @SerializedName("comfort")
    val comfort: String?,
    @SerializedName("comfortCn")
    val comfortCn: String?,

    @SerializedName("wdCn")
    val wdCn: String?,
    @SerializedName("wdCnSimplied")
    val wdCnSimplied: String?,
    @SerializedName("wdCnFull")
    val wdCnFull: String?,

    @SerializedName("weatherType")
    val weatherType: String?,
    @SerializedName("weatherString")
    val weatherString: String?,

    @SerializedName("windD")
    val windD: Double?,
    @SerializedName("windV")
    val windV: Double?,
    @SerializedName("windSpeed")
    val windSpeed: Double?,

    @SerializedName("tg")
    val tg: Double?
)
{
    // Asset path of the weather icon; single-digit types are zero-padded, a missing dayOrNight counts as day
    fun formatIcon(): String {
        // For example, "7" becomes "07" while "12" or "123" pass through unchanged.
        val weatherType1 =  if(weatherType?.length == 1) "0$weatherType" else weatherType
        // A null weatherType always yields the daytime w00 icon, whatever dayOrNight holds.
        return if(weatherType1 != null){
            // Only 1 or null selects the daytime folder; any other value, such as 0, picks night,
            // so type "07" with 0 gives weather_icon/night/n07.png.
            val data: String = if (dayOrNight != null && dayOrNight != 1) {
                "weather_icon/night/n$weatherType1.png"
            } else {
                "weather_icon/daytime/w$weatherType1.png"
            }
            data
        }else{
            "weather_icon/daytime/w00.png"
        }

    }
}
