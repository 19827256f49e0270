/*
 * Wraps the forecast list Gson reads from the JSON items array.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

data class WeekForecastDataBean(
    @SerializedName("items")
    val items: List<WeekForecastBean>
)
