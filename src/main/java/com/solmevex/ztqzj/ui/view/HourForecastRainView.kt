/*
 * Shows one rain amount as a bold "<value>mm" label centred across the view, with a vertical
 * gradient bar under it that reaches to the bottom edge. setValue stores the value and its scale
 * maximum and invalidates the view. onDraw then places the label's baseline higher as value/max
 * grows, and starts the bar just below that baseline.
 */
package com.solmevex.ztqzj.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.getSp

class HourForecastRainView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {
    private var rainValue = 0f
    private var maxRainValue = 0f
    private val chartRectF = RectF()
    private val startColor = Color.parseColor("#FF70CCFF")
    private val endColor = Color.parseColor("#1A70CCFF")
    private val textChartMargin = 2.getDp()

    private val bounds = Rect()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 15.getSp()
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    private val chartPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setValue(value: Float, maxValue: Float) {
        rainValue = value
        maxRainValue = maxValue
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = measuredWidth
        val h = measuredHeight

        val text = "${rainValue}mm"
        textPaint.getTextBounds(text, 0, text.length, bounds)
        // y is the text baseline. Example: h=100, text height 20, value 5, max 10 gives y = 100 -
        // 80*0.5 = 60. A non-positive max pins the baseline to the bottom, which pushes the bar's
        // top below the view.
        val y = if (maxRainValue <= 0) {
            h.toFloat()
        } else {
            h - (h - bounds.height()) * (rainValue / maxRainValue)
        }

        canvas.drawText(text, w / 2f, y, textPaint)

        chartRectF.also {
            it.left = 0f
            it.right = w.toFloat()
            // The bar starts textChartMargin below the baseline, so the label is never covered.
            it.top = y + textChartMargin
            it.bottom = h.toFloat()
        }

        // The shader is rebuilt on every draw to span the bar's current top and bottom, so the
        // full fade from startColor to endColor always fits the bar's height.
        val gradient = LinearGradient(0f, chartRectF.top, 0f, chartRectF.bottom, startColor, endColor, Shader.TileMode.CLAMP)
        chartPaint.shader = gradient
        canvas.drawRect(
            chartRectF, chartPaint
        )
    }
}
