/*
 * Holds one page of popular-science records with the total count, page size and current page
 * number.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

data class PopularScienceDataBean(

    @SerializedName("records")
    val records: List<PopularScienceBean>?,

    @SerializedName("total")
    val total: Int?,
    @SerializedName("size")
    val size: Int?,
    @SerializedName("current")
    val current: Int?,
)
