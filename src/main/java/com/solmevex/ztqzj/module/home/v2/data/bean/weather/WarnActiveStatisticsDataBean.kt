package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuSubBean

/**
 * 预警统计
 */
data class WarnActiveStatisticsDataBean(
    /**
     * 模块菜单
     */
    @SerializedName("warnModule")
    val menu: JcMenuSubBean?,
    /**
     * 统计信息列表
     */
    @SerializedName("warnStat")
    val list: List<WarnActiveStatisticsBean>?,
)
