/*
 * Turns a MapLegendDataBean into LegendView's Legend, made of the unit text and one
 * colour-to-caption pair per conf entry, in list order.
 */
package com.solmevex.ztqzj.ui.view

import android.content.Context
import android.util.AttributeSet
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapLegendDataBean

/**
 * The v2 map's legend: [LegendView] drawing a [MapLegendDataBean]. Each entry's "r,g,b" colour
 * fills the swatch; the caption is its wind level where it has one (wind maps), else its level.
 */
class LegendViewV2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LegendView(context, attributeSet) {

    fun setData(data: MapLegendDataBean?) {
        setLegend(data?.let {
            // A missing unit becomes "", a missing conf becomes an empty list, and null data is
            // passed to setLegend as null. An entry with neither windLevel nor level gets the
            // caption "".
            Legend(it.unit ?: "", it.conf.orEmpty().map { item ->
                item.finalColor to (item.windLevel ?: item.level ?: "")
            })
        })
    }
}
