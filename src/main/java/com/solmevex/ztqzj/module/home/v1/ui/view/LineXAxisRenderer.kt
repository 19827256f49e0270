/*
 * Renders line chart x-axis labels, splitting each one on newlines. When a label has exactly three
 * parts, the first is a flag that sets the text colour, and the remaining two are drawn one below
 * the other. Labels of any other shape are drawn by the superclass.
 */
package com.solmevex.ztqzj.module.home.v1.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class LineXAxisRenderer(private val chart: LineChart) : XAxisRenderer(
    chart.viewPortHandler,
    chart.xAxis,
    chart.getTransformer(YAxis.AxisDependency.LEFT)) {

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        val context = chart.context
        val split = formattedLabel.split("\n")
        if (split.size == 3) {
            // Copying the paint keeps the colour change local to this label. Flag "1" uses
            // resource O105492_109, and any other flag uses O105492_110.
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
                // With three parts, this loop runs once, for i = 2, and draws the last part one
                // text size below y. For example, in "0\n09:00\n18", "18" goes under "09:00".
                Utils.drawXAxisValue(c, split[i], x, y + mAxisLabelPaint.textSize * (i - 1), mAxisLabelPaint, anchor, angleDegrees)
            }
        } else {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
        }
    }

}
