/*
 * Holds a legend's unit, its unit description and its value bands, which Gson maps from the
 * matching JSON keys.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

data class LegendBean(
    @SerializedName(value = "unit")
    var unit:String,
    @SerializedName(value = "unitDesc")
    var unitDesc:String,
    @SerializedName(value = "items")
    var items:List<LegendValueBean>
)
