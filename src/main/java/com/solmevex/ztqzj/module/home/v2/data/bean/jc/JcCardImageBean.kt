package com.solmevex.ztqzj.module.home.v2.data.bean.jc

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves absent keys null. Note that sort is held as a String
 * and isNav as an Int. Also serves as the ad banner bean (BannerInfoBean), which uses type
 * (3 = warning popup) and createTime.
 */
data class JcCardImageBean(
    @SerializedName("imgData")
    val imgData: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("backgroundImg")
    val backgroundImg: String?,
    @SerializedName("pageUrl")
    val pageUrl: String?,
    @SerializedName("isNav")
    @get:JvmName("getNav")
    val isNav: Int?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("sort")
    val sort: String?,
    @SerializedName("createTime")
    val createTime: String? = null,
) {
    /**
     * Banner callers read isNav as a call, card callers as a property.
     */
    fun isNav(): Int? = isNav
}
