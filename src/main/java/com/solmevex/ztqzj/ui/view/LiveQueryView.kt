/*
 * Draws one weather element as a time chart from the live and forecast lists, joined into one
 * sequence of columns. setItemName chooses the name, unit, category and drawing style, and
 * setNewData supplies the points; each call redraws the view. onDraw writes a title line, scales
 * the numeric values between an axis near the bottom and two text lines below the top, labels up
 * to about eight columns with their dt, and then draws each point as a bar or as a dot on a line.
 * The category affects only where the value range starts.
 */
package com.solmevex.ztqzj.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.getSp
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.FycxMapBean
import kotlin.math.ceil

/**
 * Chart of one element over time: the live values, then the forecast values, in two colours.
 * Drawn as bars (rain), a line (humidity, temperature, visibility) or a line with an arrow per
 * point (wind, pointing the way [FycxMapBean.wind_dir] gives). The top line shows the name and the
 * latest live value; the hour labels run along the bottom.
 */
class LiveQueryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    enum class ColumnCategory { RAIN, HUMIDITY, TEMPERATURE, WIND, VISIBILITY }

    enum class IsDrawRectangele { RECTANGLE, BROKENLINE, DIRECTIONLINE }

    /**
     * The display name that begins the top line. The latest value and the unit are appended to it
     * with no separator.
     */
    private var itemName = ""
    private var unit = ""
    private var category = ColumnCategory.RAIN
    private var drawType = IsDrawRectangele.RECTANGLE
    private var live: List<FycxMapBean> = emptyList()
    private var forecast: List<FycxMapBean> = emptyList()

    private val liveColor = Color.parseColor("#3D8BFF")
    private val forecastColor = Color.parseColor("#FF9F40")

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11.getSp()
        color = Color.GRAY
    }
    private val axisPaint = Paint().apply {
        color = Color.LTGRAY
        strokeWidth = 1.getDp()
    }
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2.getDp() }
    private val path = Path()

    fun setItemName(name: String, category: ColumnCategory, unit: String, type: IsDrawRectangele) {
        itemName = name
        this.category = category
        this.unit = unit
        drawType = type
        invalidate()
    }

    fun setNewData(live: List<FycxMapBean>, forecast: List<FycxMapBean>) {
        this.live = live
        this.forecast = forecast
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Live points come first, so index i is a live point exactly when i < live.size; the
        // colour choice below depends on this.
        val points = live + forecast
        val lineHeight = textPaint.fontSpacing
        // Uses the last live point only. If that point is missing or its value is not numeric, the
        // title shows "--" after the name.
        val latest = live.lastOrNull()?.`val`?.toFloatOrNull()
        textPaint.textAlign = Paint.Align.LEFT
        // For example, the name "Temp", a latest value of 21.5 and the unit "℃" draw "Temp21.5℃".
        canvas.drawText(itemName + (latest?.let { "$it$unit" } ?: "--"), 0f, lineHeight, textPaint)
        // Values that are not numbers leave a gap; a chart with none shows only the top line.
        val values = points.map { it.`val`.toFloatOrNull() }
        val known = values.filterNotNull()
        if (known.isEmpty()) return

        val left = 8.getDp()
        val top = lineHeight * 2
        val bottom = height - lineHeight * 1.5f
        // Each point gets an equal column. For example, a width of 1080px, left of 24px and 20
        // points give (1080 − 48) / 20 = 51.6px per column. points cannot be empty here because
        // known is not empty.
        val step = (width - 2 * left) / points.size
        // Rain bars start from zero; the other elements use the range of their own values.
        var min = if (category == ColumnCategory.RAIN) 0f else known.min()
        var max = known.max()
        // A flat series would make y divide by zero, so the range is widened. All temperatures of
        // 20 become the range 19..21. All rain values of 0 become 0..1, which draws zero-height
        // bars.
        if (max - min < 1e-3f) { max += 1f; min -= if (category == ColumnCategory.RAIN) 0f else 1f }
        // The centre of column i, so x(0) = left + step / 2.
        fun x(i: Int) = left + step * (i + 0.5f)
        // min maps to bottom and max maps to top. For example, with min 10, max 30, top 30 and
        // bottom 230, a value of 20 maps to 230 − 0.5 × 200 = 130.
        fun y(v: Float) = bottom - (v - min) / (max - min) * (bottom - top)

        canvas.drawLine(left, bottom, width - left, bottom, axisPaint)
        textPaint.textAlign = Paint.Align.CENTER
        // Keeps the labels to about eight. With 20 points, labels appear every 3rd column (indices
        // 0, 3, …, 18). With 7 points, every column is labelled.
        val labelEvery = ceil(points.size / 8f).toInt().coerceAtLeast(1)
        points.forEachIndexed { i, p ->
            if (i % labelEvery == 0) canvas.drawText(p.dt, x(i), height - lineHeight / 3, textPaint)
        }

        // The previously drawn point. A gap resets it, so lines never bridge a missing value. It
        // carries across the live-to-forecast boundary, so the line continues there.
        var previous: Pair<Float, Float>? = null
        values.forEachIndexed { i, v ->
            shapePaint.color = if (i < live.size) liveColor else forecastColor
            if (v == null) { previous = null; return@forEachIndexed }
            val px = x(i)
            val py = y(v)
            when (drawType) {
                IsDrawRectangele.RECTANGLE -> {
                    shapePaint.style = Paint.Style.FILL
                    // The bar is centred in its column, is 60% of the column wide and reaches down
                    // to the axis. For non-rain bars, min is the smallest value, so the lowest bar
                    // has zero height.
                    canvas.drawRect(px - step * 0.3f, py, px + step * 0.3f, bottom, shapePaint)
                }
                else -> {
                    shapePaint.style = Paint.Style.STROKE
                    // The segment is stroked and the dot is filled, so the style is switched
                    // between them on the shared Paint.
                    previous?.let { (qx, qy) -> canvas.drawLine(qx, qy, px, py, shapePaint) }
                    shapePaint.style = Paint.Style.FILL
                    canvas.drawCircle(px, py, 2.5f.getDp(), shapePaint)
                    // Each arrow is drawn after its dot and takes the same live or forecast
                    // colour.
                    if (drawType == IsDrawRectangele.DIRECTIONLINE) drawArrow(canvas, px, py, points[i].wind_dir)
                    previous = px to py
                }
            }
        }
    }

    /**
     * A small arrow above the point, rotated clockwise from straight up by [degrees].
     */
    private fun drawArrow(canvas: Canvas, x: Float, y: Float, degrees: Int) {
        val size = 5.getDp()
        // save and restore keep the arrow's rotation from affecting anything drawn after it.
        canvas.save()
        // The pivot sits 3 sizes above the point, near the arrow's middle, so the arrow turns in
        // place instead of swinging around the data point.
        canvas.rotate(degrees.toFloat(), x, y - 3 * size)
        path.reset()
        // The tip is 4.5 sizes above the point, and the base is 2 sizes above and 1.2 sizes wide.
        // For example, with a size of 15px, the tip is 67.5px up and the base is 30px up.
        path.moveTo(x, y - 4.5f * size)
        path.lineTo(x - size * 0.6f, y - 2 * size)
        path.lineTo(x + size * 0.6f, y - 2 * size)
        path.close()
        shapePaint.style = Paint.Style.FILL
        canvas.drawPath(path, shapePaint)
        canvas.restore()
    }
}
