/*
 * Draws a week of forecast temperatures as two curves, with highs in a band near the top and lows
 * in a band starting two thirds down the view, one point per day column. setData replaces both
 * lists and requests a redraw. onDraw rebuilds the points from the lists and measuredHeight on
 * every pass, then paints in layers: fills, lines, dots and labels. The high fill spans from the
 * high curve down to the low curve, while the low fill spans from the low curve to the view's
 * bottom. The path objects and the gradient and line paints are shared fields that are reset or
 * reassigned on each draw.
 */
package com.solmevex.ztqzj.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.getSp
import org.calletia.qxjcfw.digitalmeteorology.R

/**
 * @Description: 一周预报高低温曲线视图
 */
class WeekForecastTemperatureViewV2 constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : View(context, attributeSet) {

    /**
     * 高温布局顶部padding
     */
    private val topPadding = getDp(35)

    /**
     * 低温布局底部padding
     */
    private val bottomPadding = getDp(5)

    /**
     * 文字和折点的间隙
     */
    private val textGap = getDp(10)

    /**
     * 单个日距离
     */
    private val itemWidth = resources.getDimensionPixelSize(R.dimen.home_map_week_forecast_item_width)

    /**
     * 单个日之间的间距
     */
    private val itemGap = resources.getDimensionPixelSize(R.dimen.home_map_week_forecast_item_spacing)

    /**
     * 左右折点的间隙
     */
    private val pointGap = itemWidth + itemGap

    /**
     * 单张图高度
     */
    private val singleGraphHigh = getDp(15)

    /**
     * 高温列表
     */
    private val highTemperatureList = mutableListOf<Double>()

    /**
     * 低温列表
     */
    private val lowTemperatureList = mutableListOf<Double>()

    /**
     * 高温用的画笔
     */
    private val highTemperaturePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E66E22")
    }

    /**
     * 低温用的画笔
     */
    private val lowTemperaturePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#289EFF")
    }

    /**
     * 白边用的画笔
     */
    private val whiteTemperaturePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * 文字画笔
     */
    private val temperatureTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getSp(16)
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * 高温曲线路径
     */
    private val highGraphPath = Path()

    /**
     * 低温曲线路径
     */
    private val lowGraphPath = Path()

    /**
     * 高温填充路径
     */
    private val highGradientPath = Path()

    /**
     * 低温填充路径
     */
    private val lowGradientPath = Path()

    /**
     * 渐变画笔
     */
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 线条画笔
     */
    private val graphPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = getDp(1)
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * 高温渐变起点
     */
    private val highGradientStartColor = Color.parseColor("#42E66E22")

    /**
     * 高温渐变终点
     */
    private val highGradientEndColor = Color.parseColor("#00E66E22")

    /**
     * 低温渐变起点
     */
    private val lowGradientStartColor = Color.parseColor("#42289EFF")

    /**
     * 低温渐变终点
     */
    private val lowGradientEndColor = Color.parseColor("#00289EFF")

    /**
     * 高温曲线颜色
     */
    private val highLineColor = Color.parseColor("#FFE66E22")

    /**
     * 低温曲线颜色
     */
    private val lowLineColor = Color.parseColor("#FF92BCF8")

    /**
     * 接收最高最低气温列表
     */
    fun setData(highList: List<Double>, lowList: List<Double>) {
        // Clearing first makes each call replace the previous data rather than append to it. The
        // two lists may differ in length, and each curve is drawn from its own list.
        highTemperatureList.clear()
        lowTemperatureList.clear()
        highTemperatureList.addAll(highList)
        lowTemperatureList.addAll(lowList)
        invalidate()
    }

    /**
     * Order matters: the fills go first so the lines, dots and labels paint over them. Each dot is
     * a 5dp white circle under a 3dp coloured one, which leaves a 2dp white ring.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val highPointList = initHighTemperaturePointList()
        val lowPointList = initLowTemperaturePointList()
        drawHighPath(canvas, highPointList, lowPointList)
        drawLowPath(canvas, lowPointList)
        highPointList.forEach {
            canvas.drawCircle(it.x, it.y, getDp(5), whiteTemperaturePaint)
            canvas.drawCircle(it.x, it.y, getDp(3), highTemperaturePaint)
        }
        lowPointList.forEach {
            canvas.drawCircle(it.x, it.y, getDp(5), whiteTemperaturePaint)
            canvas.drawCircle(it.x, it.y, getDp(3), lowTemperaturePaint)
        }
        drawHighText(canvas, highTemperatureList, highPointList)
        drawLowText(canvas, lowTemperatureList, lowPointList)
    }

    /**
     * 初始化高温图高度
     */
    private fun initHighTemperaturePointList(): MutableList<PointF> {
        // An empty list falls back to 0.0 and maps to no points, so nothing is drawn for that
        // curve.
        val maxHigh: Double = highTemperatureList.maxOrNull() ?: 0.0
        val minHigh: Double = highTemperatureList.minOrNull() ?: 0.0
        val diff: Double = maxHigh - minHigh
        return highTemperatureList.mapIndexed { index, i ->
            val rate: Double = if (diff == 0.0) {
                1.0
            } else {
                (i - minHigh) / diff
            }
            // The x value centres the point in its day column: half an item width, plus one item
            // width and gap per index.
            PointF(itemWidth / 2f + pointGap * index, (topPadding + singleGraphHigh * (1 - rate)).toFloat())
        }.toMutableList()
    }

    /**
     * 初始化低温图高度
     */
    private fun initLowTemperaturePointList(): MutableList<PointF> {
        val maxHigh: Double = lowTemperatureList.maxOrNull() ?: 0.0
        val minHigh: Double = lowTemperatureList.minOrNull() ?: 0.0
        val diff: Double = maxHigh - minHigh
        return lowTemperatureList.mapIndexed { index, i ->
            val rate: Double = if (diff == 0.0) {
                1.0
            } else {
                (i - minHigh) / diff
            }
            // The low band starts at two thirds of the measured height, so its vertical position
            // follows the view's size. Here minHigh and maxHigh hold the low list's extremes.
            PointF(itemWidth / 2f + pointGap * index, (measuredHeight * 2 / 3f + singleGraphHigh * (1 - rate)).toFloat())
        }.toMutableList()
    }

    /**
     * 绘制高温曲线
     */
    private fun drawHighPath(canvas: Canvas, highPointList: MutableList<PointF>, lowPointList: MutableList<PointF>) {
        // Listing the highs left to right and then the lows right to left traces one outline
        // around the area between the two curves.
        val total = highPointList + lowPointList.reversed()

        // These are the topmost y of the high curve and of the low curve, which bound the gradient
        // below.
        val maxY = highPointList.minOfOrNull { it.y } ?: 0f
        val minY = lowPointList.minOfOrNull { it.y } ?: 0f

        highGradientPath.reset()
        highGraphPath.reset()
        highPointList.forEachIndexed { index, pointF ->
            if (index == 0) {
                highGraphPath.moveTo(pointF.x, pointF.y)
            } else {
                highGraphPath.lineTo(pointF.x, pointF.y)
            }
        }
        total.forEachIndexed { index, pointF: PointF ->
            if (index == 0) {
                highGradientPath.moveTo(pointF.x, pointF.y)
            } else {
                highGradientPath.lineTo(pointF.x, pointF.y)
            }
        }
        // Closing joins the first low point back to the first high point.
        highGradientPath.close()
        // The gradient is vertical because both x values are 0. It fades from a partly transparent
        // orange at the top of the high curve to fully transparent at the top of the low curve,
        // and CLAMP extends the end colours beyond that range.
        val shader = LinearGradient(0f, maxY, 0f, minY, highGradientStartColor, highGradientEndColor, Shader.TileMode.CLAMP)
        // gradientPaint is shared, so drawLowPath must install its own shader after this one is
        // used.
        gradientPaint.shader = shader
        canvas.drawPath(highGradientPath, gradientPaint)
        // graphPaint is also shared, so its colour is set right before each stroke.
        graphPaint.color = highLineColor
        canvas.drawPath(highGraphPath, graphPaint)
    }

    /**
     * 绘制低温曲线
     */
    private fun drawLowPath(canvas: Canvas, lowPointList: MutableList<PointF>) {
        lowGradientPath.reset()
        lowGraphPath.reset()

        val maxY = lowPointList.minOfOrNull { it.y } ?: 0f
        // The low gradient runs down to the view's bottom edge.
        val minY = measuredHeight.toFloat()

        lowPointList.forEachIndexed { index, pointF ->
            if (index == 0) {
                lowGradientPath.moveTo(pointF.x, pointF.y)
                lowGraphPath.moveTo(pointF.x, pointF.y)
            } else {
                lowGradientPath.lineTo(pointF.x, pointF.y)
                lowGraphPath.lineTo(pointF.x, pointF.y)
            }
        }
        // These two segments drop from the last point to the bottom and then move left along the
        // bottom, so close() returns up to the first point. With a single point, the outline
        // encloses no area.
        lowPointList.lastOrNull()?.let {
            lowGradientPath.lineTo(it.x, measuredHeight.toFloat())
        }
        lowPointList.firstOrNull()?.let {
            lowGradientPath.lineTo(it.x, measuredHeight.toFloat())
        }

        lowGradientPath.close()
        val shader = LinearGradient(0f, maxY, 0f, minY, lowGradientStartColor, lowGradientEndColor, Shader.TileMode.CLAMP)
        gradientPaint.shader = shader
        canvas.drawPath(lowGradientPath, gradientPaint)
        graphPaint.color = lowLineColor
        canvas.drawPath(lowGraphPath, graphPaint)
    }

    /**
     * 画高温文字
     */
    private fun drawHighText(canvas: Canvas, highList: MutableList<Double>, highPointList: MutableList<PointF>) {
        highPointList.forEachIndexed { index, pointF ->
            highList.getOrNull(index)?.let {
                // The temperature is formatted to one decimal place in the default locale, so
                // 23.46 becomes "23.5°".
                val temperature = "%.1f°".format(it)
                // drawText takes a baseline y, so with centre alignment the label sits centred
                // over the point, with its baseline textGap above it.
                canvas.drawText(temperature, pointF.x, pointF.y - textGap, temperatureTextPaint)
            }
        }
    }

    /**
     * 画低温文字
     */
    private fun drawLowText(canvas: Canvas, lowList: MutableList<Double>, lowPointList: MutableList<PointF>) {
        // One Rect is reused for every label's measurement.
        val rect = Rect()
        lowPointList.forEachIndexed { index, pointF ->
            lowList.getOrNull(index)?.let {
                val temperature = "%.1f°".format(it)
                // The measured height is added to the baseline so the glyphs hang below the point,
                // about textGap under it, instead of overlapping the dot.
                temperatureTextPaint.getTextBounds(temperature, 0, temperature.length, rect)
                canvas.drawText(temperature, pointF.x, pointF.y + textGap + rect.height(), temperatureTextPaint)
            }
        }
    }
}
