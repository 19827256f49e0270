/*
 * Data holder for one time-stamped value with an integer wind direction and a current flag.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

data class FycxMapBean(
    var dt: String = "",
    var `val`: String = "",
    var fulldt: String = "",
    var wind_dir: Int,
    var current: Boolean
) {
    fun getTimeValue(): Int {
        // "14时" becomes 14; any other text left after removing 时 makes toInt throw
        // NumberFormatException.
        return dt.replace("时", "").toInt()
    }
}
