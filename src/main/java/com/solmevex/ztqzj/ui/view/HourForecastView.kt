/*
 * Draws an hourly chart in which each list index owns a column of itemWidth and its points sit at
 * the column centre. Temperatures form a line with a gradient fill in the upper 75% of the padded
 * height. Rain forms a filled area anchored lower down. setData copies both lists and invalidates
 * the view. onDraw recomputes every point from measuredHeight on each pass, then draws the
 * temperature fill and line, the rain fill, and finally the temperature dots on top. The two lists
 * are plotted independently and may differ in length.
 */
package com.solmevex.ztqzj.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.solmevex.ztqcorelib.core.utils.getDp

import org.calletia.qxjcfw.digitalmeteorology.R

class HourForecastView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {
    private val topPadding = 5.getDp()
    private val bottomPadding = 5.getDp()

    /**
     * Index i is drawn at x = itemWidth/2 + i*itemWidth, so with itemWidth 60 the points fall at
     * 30, 90, 150 and so on.
     */
    private val itemWidth = resources.getDimensionPixelSize(R.dimen.home_weather_hour_forecast_item_width)

    /**
     * 温度chart高度占比
     */
    private val temperatureChartPercent = 0.75f

    /**
     * 降水chart高度占比
     */
    private val rainChartPercent = 1 - temperatureChartPercent

    /**
     * 温度列表
     */
    private val temperatureList = mutableListOf<Double>()

    /**
     * 降水列表
     */
    private val rainList = mutableListOf<Double>()

    private val temperaturePointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF53B196")
    }
    private val whiteTemperaturePointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val temperatureLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF53B196")
        style = Paint.Style.STROKE
        strokeWidth = 1.getDp()
        strokeCap = Paint.Cap.ROUND
    }

    private val temperatureLinePath = Path()
    private val temperatureGradientPath = Path()
    private val rainGraphPath = Path()

    private val gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val temperatureGradientStartColor = Color.parseColor("#4253B196")
    private val temperatureGradientEndColor = Color.parseColor("#0053B196")

    private val rainGradientStartColor = Color.parseColor("#73C4EDFF")
    private val rainGradientEndColor = Color.parseColor("#39C4EDFF")

    /**
     * The elements are copied into this view's own lists, so later changes to the caller's lists
     * do not alter the chart until setData is called again.
     */
    fun setData(temperatureList: List<Double>, rainList: List<Double>) {
        this.temperatureList.clear()
        this.rainList.clear()
        this.temperatureList.addAll(temperatureList)
        this.rainList.addAll(rainList)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val temperaturePointList = initTemperaturePointList()
        val rainPointList = initRainPointList()

        drawTemperaturePath(canvas, temperaturePointList)

        drawRainPath(canvas, rainPointList)

        // Each white 5dp disc is covered by a 3dp coloured disc, which leaves a white ring around
        // the dot. The dots are drawn last so they sit over both fills and the line.
        temperaturePointList.forEach { point ->
            canvas.drawCircle(point.x, point.y, 5.getDp(), whiteTemperaturePointPaint)
            canvas.drawCircle(point.x, point.y, 3.getDp(), temperaturePointPaint)
        }
    }

    /**
     * Each value is normalised to cur in 0..1 between the min and max, and equal values give 0.5.
     * y = topPadding + usable*0.75*0.3*(1-cur), so the points use only the top 30% of the
     * temperature band. Example: usable height 200 and topPadding 10 put the max at y=10, the min
     * at y=55 and a flat series at 32.5.
     */
    private fun initTemperaturePointList(): List<PointF> {
        val maxTemperature = temperatureList.maxOrNull() ?: 0.0
        val minTemperature = temperatureList.minOrNull() ?: 0.0
        val diff = maxTemperature - minTemperature
        return temperatureList.mapIndexed { index, double ->
            val cur = if (diff == 0.0) {
                0.5
            } else {
                (double - minTemperature) / diff
            }
            PointF(
                itemWidth / 2f + index * itemWidth,
                (topPadding + (measuredHeight - topPadding - bottomPadding) * temperatureChartPercent * 0.3 * (1 - cur)).toFloat()
            )
        }
    }

    /**
     * The rain scale runs from 0 rather than from the list minimum, so a zero-rain hour gets cur
     * 0. An all-zero series leaves diff 0 and puts every point at cur 0.
     */
    private fun initRainPointList(): List<PointF> {
        val maxRain = rainList.maxOrNull() ?: 0.0
        val minRain = 0.0
        val diff = maxRain - minRain
        return rainList.mapIndexed { index, double ->
            val cur = if (diff == 0.0) {
                0.0
            } else {
                (double - minRain) / diff
            }
            // y = topPadding + h*0.75 + usable*0.25*(1-cur). With h=220, topPadding 10 and usable
            // 200, cur=1 gives 175 and cur=0.5 gives 200.
            PointF(
                itemWidth / 2f + index * itemWidth,
                (topPadding + measuredHeight * (1 - rainChartPercent) + (measuredHeight - topPadding - bottomPadding) * rainChartPercent * (1 - cur)).toFloat()
            )
        }
    }

    private fun drawTemperaturePath(canvas: Canvas, temperaturePointList: List<PointF>) {
        temperatureLinePath.reset()
        temperatureGradientPath.reset()

        // endY is the bottom of the temperature band. The fill polygon follows the points, drops
        // to endY under the last point, runs back under the first point and closes.
        val temperatureHeight = (measuredHeight.toFloat() - topPadding - bottomPadding) * temperatureChartPercent
        // The smallest y is the highest point, so the gradient begins at the top of the curve. An
        // empty list yields 0, and then no path is built.
        val startY = temperaturePointList.minOfOrNull { it.y } ?: 0f
        val endY = topPadding + temperatureHeight
        temperaturePointList.forEachIndexed { index, pointF ->
            if (index == 0) {
                temperatureLinePath.moveTo(pointF.x, pointF.y)
                temperatureGradientPath.moveTo(pointF.x, pointF.y)
            } else {
                temperatureLinePath.lineTo(pointF.x, pointF.y)
                temperatureGradientPath.lineTo(pointF.x, pointF.y)
            }
        }
        temperaturePointList.lastOrNull()?.let {
            temperatureGradientPath.lineTo(it.x, endY)
        }
        temperaturePointList.firstOrNull()?.let {
            temperatureGradientPath.lineTo(it.x, endY)
        }
        temperatureGradientPath.close()
        // Both fills share gradientPaint, so its shader has to be set immediately before each
        // drawPath. drawRainPath replaces it afterwards.
        gradientPaint.shader = LinearGradient(
            0f, startY, 0f, endY, temperatureGradientStartColor, temperatureGradientEndColor, Shader.TileMode.CLAMP
        )
        canvas.drawPath(temperatureGradientPath, gradientPaint)

        // The line is stroked after the fill so it stays visible above the translucent area.
        canvas.drawPath(temperatureLinePath, temperatureLinePaint)
    }

    private fun drawRainPath(canvas: Canvas, rainPointList: List<PointF>) {
        rainGraphPath.reset()

        val rainHeight = (measuredHeight.toFloat() - topPadding - bottomPadding) * rainChartPercent
        val startY = rainPointList.minOfOrNull { it.y } ?: 0f
        // This bottom equals the y that initRainPointList gives a cur 0 point, so zero-rain hours
        // sit on the closing edge of the area.
        val endY = topPadding + measuredHeight * (1 - rainChartPercent) + rainHeight
        rainPointList.forEachIndexed { index, pointF ->
            if (index == 0) {
                rainGraphPath.moveTo(pointF.x, pointF.y)
            } else {
                rainGraphPath.lineTo(pointF.x, pointF.y)
            }
        }
        rainPointList.lastOrNull()?.let {
            rainGraphPath.lineTo(it.x, endY)
        }
        rainPointList.firstOrNull()?.let {
            rainGraphPath.lineTo(it.x, endY)
        }
        rainGraphPath.close()
        gradientPaint.shader = LinearGradient(
            0f, startY, 0f, endY, rainGradientStartColor, rainGradientEndColor, Shader.TileMode.CLAMP
        )
        canvas.drawPath(rainGraphPath, gradientPaint)
    }
}
