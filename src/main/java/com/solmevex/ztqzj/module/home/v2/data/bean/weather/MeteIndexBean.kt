/*
 * Holds one life-index reading as Gson parses it, with its value, coordinates, source file name
 * and timestamps.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a missing key leaves null, and an unmatched index name also becomes
 * null.
 */
data class MeteIndexBean(
    @SerializedName("name")
    val name: MeteIndexType?,
    @SerializedName("value")
    val value: Double?,

    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("lat")
    val lat: Double?,

    @SerializedName("filename")
    val filename: String?,

    @SerializedName("dateTime")
    val dateTime: String?,
    @SerializedName("date")
    val date: String?

)
