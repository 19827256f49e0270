/*
 * Wraps a single colour string held in its argb field.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

data class LegendColorBean(
    var argb:String

)
