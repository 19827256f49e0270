/*
 * Gson maps each JSON colour-name string to a constant; warnName keeps that same string.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

enum class WarnSignalLevel(val warnName: String) {

    @SerializedName("红色")
    RED("红色"),

    @SerializedName("橙色")
    ORANGE("橙色"),

    @SerializedName("黄色")
    YELLOW("黄色"),

    @SerializedName("蓝色")
    BLUE("蓝色"),
}
