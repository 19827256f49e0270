/*
 * Maps each map element type to the ngType code for live data, the code for forecast data, and the
 * unit drawn on its marker.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

enum class ElementTypeEnum {
    WEATHER, //实况-天气现象
    RADAR,   //雷达
    RAIN,    //降水
    TEMPERATURE,    //气温
    WIND,    //风
    SATELLITE,   //卫星
    VISIBLE,   //能见度
    HUMIDITY,   //湿度
    LIGHT,   // 预报日照

    NONE
    ;

    //实况要素ngType的值
    fun getLiveValue(): Int? {
        // Live codes run 1 to 8; LIGHT and NONE have no live code and return null.
        return when (this) {
            WEATHER -> 1
            RADAR -> 2
            RAIN -> 3
            TEMPERATURE -> 4
            WIND -> 5
            SATELLITE -> 6
            VISIBLE -> 7
            HUMIDITY -> 8
            else -> null
        }
    }

    //预报要素ngType的值
    fun getForecastValue(): Int? {
        // Forecast codes run 9 to 14 and cover six types; WEATHER, RADAR, SATELLITE and NONE
        // return null.
        return when (this) {
            RAIN -> 9
            TEMPERATURE -> 10
            WIND -> 11
            VISIBLE -> 12    //能见度
            HUMIDITY -> 13//湿度
            LIGHT -> 14//日照
            else -> null
        }
    }

    //绘制气象要素Marker的时候对应的单位
    fun getUnit(): String {
        // Types without a listed unit, such as WEATHER or LIGHT, get an empty string.
        return when (this) {
            RAIN -> "mm"    //降水
            TEMPERATURE -> "℃"   //气温
            WIND -> "m/s"   //风力
            VISIBLE -> "m"   //能见度
            HUMIDITY -> "%"   //湿度
            else -> ""
        }
    }
}
