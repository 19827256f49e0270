/*
 * Content kind decoded by Gson from string codes; unmatched codes yield null.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 1文字 2图片 3链接
 */
enum class PopularScienceType {

    @SerializedName("1")
    TEXT,
    @SerializedName("2")
    IMAGE,
    @SerializedName("3")
    LINK
}
