/*
 * Gson model for one life index entry. Every field is nullable, so any JSON key may be missing or
 * null.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to its JSON key through SerializedName, so a property can be renamed only if
 * its annotation keeps the old key.
 */
data class LifeIndexBean(
    @SerializedName("indexId") val indexId: Long?,
    @SerializedName("indexName") val indexName: String?,
    @SerializedName("indexIcon") val indexIcon: String?,
    @SerializedName("indexDesc") val indexDesc: String?,
    @SerializedName("areaCode") val areaCode: String?,
    @SerializedName("pubTime") val pubTime: String?,
    @SerializedName("indexLevel") val indexLevel: Int?,
    @SerializedName("tips") val tips: String?,
    @SerializedName("indexDetail") val indexDetail: String?,
    @SerializedName("forTime") val forTime: String?,
)
