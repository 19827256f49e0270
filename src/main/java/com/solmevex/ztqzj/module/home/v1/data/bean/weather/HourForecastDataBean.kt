/*
 * Gson-mapped hourly forecast response: an update time string plus the list of per-hour items.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class HourForecastDataBean(

    @SerializedName("updateTime")
    var updateTime: String,

    @SerializedName("items")
    var items: List<HourForecastItemBean>

)
