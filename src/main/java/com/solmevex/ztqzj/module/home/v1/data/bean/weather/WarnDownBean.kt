package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 预警仓库返回的数据体
 */
data class WarnDownBean(
    /**
     * 预警详细信息
     */
    @SerializedName("list")
    var warnList: List<WarnBean>?,
    /**
     * 预警统计信息
     */
    @SerializedName("stats")
    var statisticsList: List<WarnStatisticsBean>?
)
