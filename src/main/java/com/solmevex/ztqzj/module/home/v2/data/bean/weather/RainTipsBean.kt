package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 雨情提示
 */
data class RainTipsBean(
    /**
     * 雨情分析
     */
    @SerializedName("rainTip")
    val rainTip: String?,

    /**
     * 雨量信息
     */
    @SerializedName("rainStats")
    val rainStats: List<RainStatsBean>?
)
