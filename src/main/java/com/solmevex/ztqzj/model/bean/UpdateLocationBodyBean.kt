package com.solmevex.ztqzj.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 位置更新请求体Bean
 */

data class UpdateLocationBodyBean(
    /**
     * lat 纬度
     */
    @SerializedName("lat")
    val lat: Double,
    /**
     * lng 经度
     */
    @SerializedName("lng")
    val lng: Double,
    /**
     * adcode 区域编码
     */
    @SerializedName("adcode")
    val adcode: String,
    /**
     * cityId 气象区域ID
     */
    @SerializedName("cityId")
    val cityId: String,
    /**
     * cityName 市名
     */
    @SerializedName("cityName")
    val cityName: String,
    /**
     * districtName 区县名
     */
    @SerializedName("districtName")
    val districtName: String,
    /**
     * street 街道名
     */
    @SerializedName("street")
    val street: String,
    /**
     * pushToken 推送token
     */
    @SerializedName("pushToken")
    val pushToken: String
)
