/*
 * Maps each forecast element to the code string held in type and to the display unit returned by
 * unit; NONE has an empty unit.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.enumbean

enum class FbtType(val type: String) {
    RAIN("Pr01"),
    TEMPERATURE("T"),
    HUMIDITY("Rh"),
    VISIBLE("Vis"),
    WIND("WindMean"),
    WIND_EX("WindEx"),
    RAIN_MIN("rainMin"),
    NONE("none");

    val unit: String
        get() = when (this) {
            RAIN -> "mm"
            TEMPERATURE -> "℃"
            HUMIDITY -> "%"
            VISIBLE -> "km"
            WIND -> "m/s"
            WIND_EX -> "m/s"
            NONE -> ""
            RAIN_MIN -> "mm"
        }
}
