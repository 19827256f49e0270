/*
 * Gson-mapped series with separate real and forecast titles, with the JSON key "sequenceData"
 * filling list.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class DataStatisticsListDownBean(
    @SerializedName("realTitle") var realTitle: String,
    @SerializedName("forecastTitle") var forecastTitle: String,
    @SerializedName("sequenceData") var list: List<DataStatisticsItemBean> )
