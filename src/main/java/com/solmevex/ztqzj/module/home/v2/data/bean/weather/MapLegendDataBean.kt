package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 图例
 */
data class MapLegendDataBean(
    @SerializedName("type")
    val type: String?,// ECMF
    @SerializedName("unit")
    val unit: String?,// mm
    @SerializedName("conf")
    var conf: MutableList<MapLegendBean>?
)
