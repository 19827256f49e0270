package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 预警信息
 */
data class WarnBean(
    /**
     * 发布单位
     */
    @SerializedName("pubUnit")
    val pubUnit: String? = "",

    /**
     * 标题
     */
    @SerializedName("title")
    val title: String? = "",

    /**
     * 副标题
     */
    @SerializedName("subTitle")
    val subTitle: String? = "",

    /**
     * 图标
     */
    @SerializedName("icon")
    val icon: String? = "",

    /**
     * 预警类型拼音
     */
    @SerializedName("signalType")
    val signalType: String? = "",

    /**
     * 预警级别
     */
    @SerializedName("signalLevel")
    val signalLevel: WarnSignalLevel? = null,

    /**
     * 预警内容
     */
    @SerializedName("yjContent")
    val yjContent: String? = "",

    /**
     * 预警区域
     */
    @SerializedName("yjArea")
    val yjArea: String? = "",

    /**
     * 发布时间
     */
    @SerializedName("pubTime")
    val pubTime: String? = ""
)
