/*
 * Holds a list of city borders, which is empty by default.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class CityBorderDataBean(
    @SerializedName("list")
    var list: List<CityBorderBean> = mutableListOf()

)
