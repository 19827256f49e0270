/*
 * Holds one legend level read from JSON; finalColor turns its "r,g,b" color text into an Android
 * color int.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * 图例
 */
data class MapLegendBean(
    @SerializedName("level")
    val level: String?,// 1
    @SerializedName("color")
    val color: String?,// 一区 129,212,252
    @SerializedName("windLevel")
    val windLevel: String?
) {
    val finalColor: Int
        get() = color?.let {
            // For example, "129,212,252" gives Color.rgb(129, 212, 252). A null color, a part
            // count other than three, or any part that is not a plain integer (a space counts)
            // gives 0.
            val list = it.split(",")
            if (list.size == 3) {
                val r = list[0].toIntOrNull()
                val g = list[1].toIntOrNull()
                val b = list[2].toIntOrNull()
                if (r != null && g != null && b != null) Color.rgb(r, g, b) else 0
            } else 0
        } ?: 0
}
