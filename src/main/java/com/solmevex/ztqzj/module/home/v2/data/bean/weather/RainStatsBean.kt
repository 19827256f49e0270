/*
 * One rainfall figure with its time label and publish time.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

data class RainStatsBean(
    @SerializedName("timeDesc")
    val timeDesc: String?,

    @SerializedName("rainVal")
    val rainVal: Float?,

    @SerializedName("pubTime")
    val pubTime: String?,
) {
    /**
     * Substitutes 0 when rainVal is missing, giving callers a non-null amount.
     */
    val rainValue: Float
        get() = rainVal ?: 0f
}
