/*
 * Holds a timed forecast value from JSON and, once format runs, its parsed number and unit, which
 * Gson leaves out.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class ForecastValueDownBean(
    @SerializedName("time")
    var time: String?,
    @SerializedName("value")
    var value: String?,

    @Transient
    var finalValue: Double?,
    @Transient
    var unit: String?
) {

    fun format() {
        value?.let {
            // A null or empty value skips parsing, so finalValue and unit keep what the
            // constructor gave them.
            if (it.isNotEmpty()) {
                // Takes optional spaces, a sign, digits and a decimal part; "-3.2℃" gives -3.2 and
                // "℃".
                val regex = Regex("^\\s*([-+]?\\d+\\.?\\d*)(.*)")
                val find = regex.find(it)
                if (find != null) {
                    finalValue = find.groupValues.getOrNull(1)?.toDoubleOrNull()
                    unit = find.groupValues.getOrNull(2)?.trimStart()?.toString()
                }
            }
        }
    }
}
