/*
 * One Gson-mapped series point: a time label, a value, a current-point flag and an optional wd.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class DataStatisticsItemBean(
    @SerializedName("time") var time: String,
    @SerializedName("current") var current: Boolean,
    @SerializedName("value") var value: Float,
    @SerializedName("wd") var wd: String?,
)
