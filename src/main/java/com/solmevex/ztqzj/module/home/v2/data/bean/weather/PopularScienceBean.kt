/*
 * Describes one popular-science article as Gson reads it. Its enums decode type and status from
 * string codes, while sort and isNav stay raw integers.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

data class PopularScienceBean(

    @SerializedName("id")
    val id: Long?,
    @SerializedName("title")
    val title: String?,

    @SerializedName("pstImg")
    val pstImg: String?,
    @SerializedName("pstDesc")
    val pstDesc: String?,

    @SerializedName("content")
    val content: String?,

    @SerializedName("type")
    val type: PopularScienceType?,

    @SerializedName("status")
    val status: PopularScienceState?,

    @SerializedName("sort")
    val sort: Int?,

    @SerializedName("isNav")
    val isNav: Int?,
)
