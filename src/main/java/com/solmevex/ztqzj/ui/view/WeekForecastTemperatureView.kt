/*
 * Draws a week's forecast as two temperature polylines: highs in a band just below the top
 * padding, lows in a band starting two thirds of the way down the measured height. setData stores
 * the non-null daily maxima and minima and requests a redraw. Each onDraw pass rebuilds the point
 * lists, then draws the faded high fill and line, the faded low fill and line, and finally the
 * dots so they sit over the lines. The four Path objects and the two shared paints are reset or
 * recoloured on every pass, so each draw starts from a clean state.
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
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WeekForecastItemBean

import org.calletia.qxjcfw.digitalmeteorology.R

class WeekForecastTemperatureView(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {

    private val topPadding = getDp(15)
    private val bottomPadding = getDp(5)
    private val itemWidth = resources.getDimensionPixelSize(R.dimen.home_map_week_forecast_item_width)
    private val itemGap =
        resources.getDimensionPixelSize(R.dimen.home_map_week_forecast_item_spacing)
    /**
     * Horizontal distance between neighbouring days, so the point for day i is centred in the i-th
     * item column, matching the item width and spacing dimensions.
     */
    private val pointGap = itemWidth + itemGap
    /**
     * Height of each temperature band: the warmest day of a series sits at the band's top and the
     * coolest at its bottom.
     */
    private val singleGraphHigh = getDp(15)
    private val highTemperatureList: MutableList<Double> = arrayListOf()
    private val lowTemperatureList: MutableList<Double> = arrayListOf()
    private val highTemperaturePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFF5983")
    }
    private val lowTemperaturePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF289EFF")
    }
    private val whiteTemperaturePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val highGraphPath = Path()
    private val lowGraphPath = Path()
    private val highGradientPath = Path()
    private val lowGradientPath = Path()
    /**
     * Its shader is replaced by each draw method before use, so the high and low fills can share
     * it.
     */
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val graphPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
        this.strokeWidth = getDp(1).toFloat()
        this.strokeCap = Paint.Cap.ROUND
    }

    /**
     * 梯度背景色
     */
    private val highGradientStartColor = Color.parseColor("#42FF5983")
    private val highGradientEndColor = Color.parseColor("#00FF5983")

    private val lowGradientStartColor = Color.parseColor("#42289EFF")
    private val lowGradientEndColor = Color.parseColor("#00289EFF")

    /**
     * 曲线颜色
     */
    private val highLineColor = Color.parseColor("#FFFE537F")

    private val lowLineColor = Color.parseColor("#FF92BCF8")


    /**
     * Nulls are dropped separately for maxima and minima, and a null or empty list leaves both
     * series empty, so nothing is drawn.
     */
    fun setData(list: List<WeekForecastItemBean>?) {
        highTemperatureList.clear()
        lowTemperatureList.clear()
        list?.map {
            it.temMax
        }?.filterNotNull()?.let {
            highTemperatureList.addAll(it.toList())
        }
        list?.map {
            it.temMin
        }?.filterNotNull()?.let {
            lowTemperatureList.addAll(it.toList())
        }
        invalidate()
    }

    /**
     * Points are recomputed on every draw because the low band depends on measuredHeight, which is
     * only known after measuring.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val temperatureHighPointList = initHighTemperaturePointList()
        val temperatureLowPointList = initLowTemperaturePointList()
        // High is drawn before low, so the low fill paints over the lower part of the high fill
        // where they overlap.
        drawHighPath(canvas, temperatureHighPointList, temperatureLowPointList)
        drawLowPath(canvas, temperatureLowPointList)

        temperatureHighPointList.forEach {
            canvas.drawCircle(it.x, it.y, getDp(5).toFloat(), whiteTemperaturePaint)
            canvas.drawCircle(it.x, it.y, getDp(3).toFloat(), highTemperaturePaint)
        }
        temperatureLowPointList.forEach {
            canvas.drawCircle(it.x, it.y, getDp(5).toFloat(), whiteTemperaturePaint)
            canvas.drawCircle(it.x, it.y, getDp(3).toFloat(), lowTemperaturePaint)
        }

    }

    private fun initHighTemperaturePointList(): List<PointF> {
        // An empty list falls back to 0.0 for both bounds, and mapIndexed then returns no points.
        val maxValue = highTemperatureList.maxOrNull() ?: 0.0
        val minValue = highTemperatureList.minOrNull() ?: 0.0
        val difValue = maxValue - minValue
        return highTemperatureList.mapIndexed { index, value ->
            val ratio = if (difValue == 0.0) 1.0 else (value - minValue) / difValue
            // With an item width of 40 and a gap of 10, day 2 gets x = 20 + 2 * 50 = 120.
            PointF(
                itemWidth / 2f + index * pointGap,
                (topPadding + singleGraphHigh * (1 - ratio)).toFloat()
            )
        }
    }

    private fun initLowTemperaturePointList(): List<PointF> {
        val maxValue = lowTemperatureList.maxOrNull() ?: 0.0
        val minValue = lowTemperatureList.minOrNull() ?: 0.0
        val difValue = maxValue - minValue
        return lowTemperatureList.mapIndexed { index, value ->
            val ratio = if (difValue == 0.0) 1.0 else (value - minValue) / difValue
            // Same scaling as the high series, but the band's top is at two thirds of the view's
            // measured height instead of topPadding.
            PointF(
                itemWidth / 2f + index * pointGap,
                ((measuredHeight * 2 / 3f) + singleGraphHigh * (1 - ratio)).toFloat()
            )
        }
    }

    private fun drawHighPath(
        canvas: Canvas,
        highPointList: List<PointF>,
        lowPointList: List<PointF>
    ) {
        // Going along the highs and back along the reversed lows yields one closed polygon
        // enclosing the area between the two lines.
        val pointList = highPointList + lowPointList.reversed()
        // The fill fades from the topmost high point down to the topmost low point; CLAMP holds
        // the end colours beyond that span.
        val gradientStartHigh = highPointList.minOfOrNull {
            it.y
        } ?: 0f

        val gradientEndHigh = lowPointList.minOfOrNull {
            it.y
        } ?: 0f
        highGradientPath.reset()
        highGraphPath.reset()
        highPointList.forEachIndexed { index, point ->
            if (index == 0) {
                highGraphPath.moveTo(point.x, point.y)
            } else {
                highGraphPath.lineTo(point.x, point.y)
            }
        }
        // Unlike highGraphPath, this outline also includes the low points, so only the fill covers
        // the area down to the low line.
        pointList.forEachIndexed { index, point ->
            if (index == 0) highGradientPath.moveTo(point.x, point.y)
            else highGradientPath.lineTo(point.x, point.y)
        }
        highGradientPath.close()

        val gradient = LinearGradient(
            0f,
            gradientStartHigh,
            0f,
            gradientEndHigh,
            highGradientStartColor,
            highGradientEndColor,
            Shader.TileMode.CLAMP
        )
        gradientPaint.shader = gradient
        canvas.drawPath(highGradientPath, gradientPaint)
        // graphPaint is shared with drawLowPath, so its colour must be set before each stroke.
        graphPaint.color = highLineColor
        canvas.drawPath(highGraphPath, graphPaint)

    }

    private fun drawLowPath(canvas: Canvas, lowPointList: List<PointF>) {
        lowGradientPath.reset()
        lowGraphPath.reset()
        val gradientStartHigh = lowPointList.minOfOrNull {
            it.y
        } ?: 0f
        // The low fill fades from the topmost low point to the bottom edge of the view.
        val gradientEndHigh = measuredHeight.toFloat()
        lowPointList.forEachIndexed { index, point ->
            if (index == 0) {
                lowGradientPath.moveTo(point.x, point.y)
                lowGraphPath.moveTo(point.x, point.y)
            } else {
                lowGradientPath.lineTo(point.x, point.y)
                lowGraphPath.lineTo(point.x, point.y)
            }
        }
        // Dropping straight down from the last point and then across to the bottom below the first
        // closes the fill under the low line.
        lowPointList.lastOrNull()?.let {
            lowGradientPath.lineTo(it.x, measuredHeight.toFloat())
        }
        lowPointList.firstOrNull()?.let {
            lowGradientPath.lineTo(it.x, measuredHeight.toFloat())
        }
        lowGradientPath.close()

        // Built fresh each pass because its start depends on the current low points and its end on
        // the current measured height.
        val gradient = LinearGradient(
            0f,
            gradientStartHigh,
            0f,
            gradientEndHigh,
            lowGradientStartColor,
            lowGradientEndColor,
            Shader.TileMode.CLAMP
        )
        gradientPaint.shader = gradient
        canvas.drawPath(lowGradientPath, gradientPaint)
        graphPaint.color = lowLineColor
        canvas.drawPath(lowGraphPath, graphPaint)
    }
}
