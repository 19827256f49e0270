/*
 * Gson-mapped weather warning with sender, event, headline, texts, send time, icon, optional
 * coordinates and area name. It exposes two derived values: levelNumber ranks the colour level,
 * and point turns the coordinates into an AMap LatLng. Both are recomputed on every read from the
 * current mutable fields.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

data class WarnBean(
    @SerializedName("sender")
    var sender: String,
    @SerializedName("eventType")
    var eventType: String,
    @SerializedName("eventLevel")
    var eventLevel: String,
    @SerializedName("headline")
    var headline: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("instruction")
    var instruction: String,
    @SerializedName("sendTime")
    var sendTime: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("lon")
    var lon: Double?,
    @SerializedName("lat")
    var lat: Double?,
    @SerializedName("areaName")
    var areaName: String?
) : DiffCallback<WarnBean> {
    /**
     * 判断两个条目是否是同一个条目
     */
    override fun areItemsTheSame(item: WarnBean): Boolean {
        // No pair of warnings is ever matched, not even a warning compared with itself.
        return false
    }

    /**
     * 判断两个条目的内容是否有变化
     */
    override fun areContentsTheSame(item: WarnBean): Boolean {
        return false
    }

    /**
     * 预警级别数值（蓝 1、黄 2、橙 3、红 4，其他为 0）
     */
    val levelNumber: Int
        get() = when (eventLevel) {
            "蓝色" -> 1
            "黄色" -> 2
            "橙色" -> 3
            "红色" -> 4
            else -> 0
        }

    /**
     * 经纬度，缺少坐标或构造失败时为 null
     */
    val point: LatLng?
        get() = runCatching {
            // Because lat and lon are var properties, Kotlin cannot smart-cast them after the null
            // check, so the !! below is needed.
            if (lat != null && lon != null) {
                LatLng(lat!!, lon!!)
            } else {
                // If either coordinate is missing, for example lat 30.2 with lon null, point is
                // null.
                null
            }
        }.getOrNull()
}
