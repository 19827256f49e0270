package com.solmevex.ztqzj.module.loading.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 设备信息数据类
 */
data class AppDeviceBean(
    @SerializedName("deviceUuid") val deviceUuid: String,
    @SerializedName("appId") val appId: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("platform") val platform: Int,
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("osVersion") val osVersion: String,
    @SerializedName("screenResolution") val screenResolution: String,
    @SerializedName("lastLat") val lastLat: Double?,
    @SerializedName("lastLng") val lastLng: Double?,
    @SerializedName("lastCityId") val cityId: String?
)
