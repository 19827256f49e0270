/*
 * Chart marker that shows the highlighted entry's fulldt and value, plus the element type's unit.
 * The marker is positioned centred above the touched point.
 */
package com.solmevex.ztqzj.module.home.v1.ui.view

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.FycxMapBean
import org.calletia.qxjcfw.digitalmeteorology.R

class CustomMarkerView(context: Context,private val elementType: ElementTypeEnum?) : MarkerView(context, R.layout.layout_home_map_chart_marker_view) {
    private val tvContent: TextView = findViewById(R.id.tv)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        val data = e.data
        if (data is FycxMapBean) {
            val time = data.fulldt
            val value = data.`val`
            tvContent.text = "$time\n${value}${elementType?.getUnit()}"
        }
        // The base call measures and lays out the view, so the text must be set before it;
        // otherwise the marker would be sized for the old text.
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // By default the marker sits 15.dp above the point. If there is too little room above, its
        // top is fixed at measuredHeight / 2 + 15.dp from the view top, so posY no longer matters:
        // with height 100 and 15.dp of 45, it is drawn from 95.
        var y = measuredHeight + 15.dp
        if (posY < y) {
            y = posY - measuredHeight / 2f - 15.dp
        }
        return MPPointF(-(measuredWidth / 2).toFloat(), -y)
    }
}
