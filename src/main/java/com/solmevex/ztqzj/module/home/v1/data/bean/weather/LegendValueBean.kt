/*
 * Describes one legend band between startValue and endValue, with its caption and colour, given
 * both as a nested colour object and an rgba string.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class LegendValueBean(
    @SerializedName(value = "startValue")
    var startValue:Double,
    @SerializedName(value = "endValue")
    var endValue:Double,
    @SerializedName(value = "caption")
    var caption:String,
    @SerializedName(value = "color")
    var color:LegendColorBean,
    @SerializedName(value = "rgba")
    var rgba:String

)
