/*
 * Status flag decoded by Gson; any other code leaves the field null.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 0禁用 1启用
 */
enum class PopularScienceState() {
    @SerializedName("0")
    DISABLE,
    @SerializedName("1")
    ENABLE
}
