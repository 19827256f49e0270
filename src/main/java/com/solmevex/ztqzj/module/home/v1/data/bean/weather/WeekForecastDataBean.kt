/*
 * Gson maps the weekly forecast as an update time that may be null and a mutable list of forecast
 * items.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class WeekForecastDataBean(
    @SerializedName("updateTime")
    var updateTime: String?,

    @SerializedName("items")
    var items: MutableList<WeekForecastItemBean>
)
