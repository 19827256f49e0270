package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 生效预警统计
 */
data class WarnActiveStatisticsBean(
    /**
     * 预警等级
     */
    @SerializedName("signalLevel")
    val signalLevel: WarnSignalLevel?,
    /**
     * 数量
     */
    @SerializedName("totalNum")
    val totalNum: Int?
)
