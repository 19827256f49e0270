/*
 * Draws bar chart x-axis labels that are encoded as three newline-separated parts. The first part
 * picks the text colour, and the other two are drawn as stacked lines. Any label that does not
 * split into exactly three parts is drawn by the default renderer.
 */
package com.solmevex.ztqzj.module.home.v1.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class BarXAxisRenderer(private val chart: BarChart) : XAxisRenderer(
    chart.viewPortHandler,
    chart.xAxis,
    chart.getTransformer(YAxis.AxisDependency.LEFT)) {

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        val context = chart.context
        val split = formattedLabel.split("\n")
        // For example, "1\n08:00\n25" draws "08:00" at y and "25" one text height lower.
        if (split.size == 3) {
            // A local copy shadows the shared label paint, so changing the colour here does not
            // affect other labels. Flag "1" selects resource O105492_109, and any other flag
            // selects O105492_110.
            val mAxisLabelPaint = Paint(mAxisLabelPaint).apply {
                when (split[0]) {
                    "1" -> {
                        color = context.resources.getColor(com.amap.api.map3d.R.string.O105492_109)
                    }

                    else -> {
                        color = context.resources.getColor(com.amap.api.map3d.R.string.O105492_110)
                    }
                }
            }
            Utils.drawXAxisValue(c, split[1], x, y, mAxisLabelPaint, anchor, angleDegrees)
            // 其余各行依次向下绘制
            for ( i in 2 until split.size) {
                Utils.drawXAxisValue(c, split[i], x, y + mAxisLabelPaint.textSize * (i - 1), mAxisLabelPaint, anchor, angleDegrees)
            }
        } else {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
        }
    }

}
