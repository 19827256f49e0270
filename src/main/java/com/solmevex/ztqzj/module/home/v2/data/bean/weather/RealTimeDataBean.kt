/*
 * Holds one real-time entry that Gson fills from the JSON keys title, type and value, all strings.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

data class RealTimeDataBean(
    /**
     * 标题
     */
    @SerializedName("title")
    val title: String,
    /**
     * 图标,html 图标名称
     */
    @SerializedName("type")
    val type: String,
    /**
     * 值
     */
    @SerializedName("value")
    val value: String,
)
