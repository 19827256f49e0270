/*
 * Gson-mapped statistics for one address, with the JSON key "statisticsList" filling list.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class DataStatisticsDownBean(
    @SerializedName("address") var address: String,
    @SerializedName("statisticsList") var list: List<ElementValueBean>
)
