package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.solmevex.ztqzj.module.home.v2.data.bean.enumbean.FbtType

/**
 * 地图上点击点的实况
 */
data class MapClickPointBean(
    /**
     * 点击的是哪种类型的的点
     */
    val elementType: FbtType,
    val time: String = "",
    val address: String = "",
    val value: String = "",// 实况、填图的value值
    val value2: String = "",// 填图的第二个value值

    var rain: RainTipsBean? = null// 降雨的实况和气泡特殊些
)
