package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 城市边界信息
 */
data class CityBorderBean(
    @SerializedName("city_name")
    var cityName: String,
    @SerializedName("border_list")
    var borderList: List<String>
)
