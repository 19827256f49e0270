/*
 * Gson model for an hourly forecast panel: a main title, a subtitle, an update time and a list of
 * HourForecastBean entries, all declared non-null.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

data class HourForecastDataBean(
    @SerializedName("mainTitle") val mainTitle: String, // 主标题
    @SerializedName("subTitle") val subTitle: String, // 副标题
    @SerializedName("list") val list: List<HourForecastBean>, // 数据列表
    @SerializedName("time") val time: String, // 数据更新时间
)
