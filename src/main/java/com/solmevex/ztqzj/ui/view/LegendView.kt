/*
 * setData or setLegend stores a Legend and calls both requestLayout and invalidate, because the
 * wrap-content size depends on the captions and the number of items. onMeasure sizes the view from
 * the widest caption and the item count, unless the parent fixes a dimension with EXACTLY. onDraw
 * lays content out top-down from measuredWidth: first the unit's baseline, then swatches stacked
 * edge to edge, each with its caption right-aligned to its left.
 */
package com.solmevex.ztqzj.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.getSp
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LegendBean

/**
 * Right-aligned legend with the unit text at the top, followed by a vertical stack of colour
 * swatches, each with its caption to the left. It draws a [Legend]; setData maps the v1
 * [LegendBean] onto it, and [LegendViewV2] maps the v2 bean.
 */
open class LegendView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {

    /**
     * What is drawn: the unit, then one swatch per item as (colour, caption).
     */
    protected class Legend(val unit: String, val items: List<Pair<Int, String>>)

    /**
     * The stroke and the fill are drawn over the same rectangle. The fill, drawn second, covers
     * the inner half of the 1dp outline.
     */
    private val valueStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1.getDp()
        style = Paint.Style.STROKE
        color = Color.BLACK
    }

    private val valueFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 10.getSp()
        color = Color.BLACK
        // With RIGHT alignment, the x given to drawText is the right end of the text, which is
        // what keeps the unit and the captions flush against the swatch column.
        textAlign = Paint.Align.RIGHT
    }

    private val unitRightMargin = 5.getDp()
    private val unitTopMargin = 5.getDp()
    private val textBound = Rect()
    private val valueTopMargin = 5.getDp()
    private val valueBottomMargin = 5.getDp()
    private val valueRightMargin = 5.getDp()
    private val valueTextMargin = 5.getDp()
    private val textLeftMargin = 5.getDp()
    private val valueWidth = 5.getDp()
    private val valueHeight = 10.getDp()

    /**
     * When this is null, onDraw draws nothing and onMeasure defers to View's default with zero
     * specs.
     */
    private var currentData: Legend? = null

    /**
     * The colour string gets a "#" prefix before Color.parseColor. An unparsable value makes
     * parseColor throw, which yields a transparent swatch that still shows its black outline. A
     * null bean clears the legend.
     */
    fun setData(data: LegendBean?) {
        setLegend(data?.let {
            Legend(it.unit, it.items.map { item ->
                val color = try {
                    Color.parseColor("#${item.color.argb}")
                } catch (e: Exception) {
                    Color.TRANSPARENT
                }
                color to item.caption
            })
        })
    }

    protected fun setLegend(legend: Legend?) {
        currentData = legend
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        currentData?.also {
            textPaint.getTextBounds(it.unit, 0, it.unit.length, textBound)
            // The unit's text height is used as its baseline below unitTopMargin, which keeps the
            // glyphs inside the view.
            var y = textBound.height().toFloat() + unitTopMargin
            canvas.drawText(it.unit, measuredWidth - unitRightMargin, y, textPaint)

            y += valueTopMargin
            it.items.forEachIndexed { index, (color, caption) ->
                val right = measuredWidth - valueRightMargin
                val left = right - valueWidth
                // Swatches have no gap between them: item i spans y + i*valueHeight to y +
                // (i+1)*valueHeight.
                val top = y + index * valueHeight
                val bottom = top + valueHeight
                valueFillPaint.color = color
                canvas.drawRect(left, top, right, bottom, valueStrokePaint)
                canvas.drawRect(left, top, right, bottom, valueFillPaint)

                // The height of "0" serves as a digit height. The caption's baseline sits half a
                // digit height below the swatch's bottom, so a digit height of 8 places it 4 below
                // the bottom edge.
                textPaint.getTextBounds("0", 0, 1, textBound)
                val textY = bottom + textBound.height() / 2f

                canvas.drawText(
                    caption,
                    left - valueTextMargin,
                    textY,
                    textPaint
                )
            }
        }
    }

    /**
     * For wrap sizing, width = right margin + swatch width + text gap + widest caption + left
     * margin, so all values of 5 with a widest caption of 40 give 60. Height = top margin + unit
     * height + gap + items*valueHeight + bottom margin, so 3 items with a unit height of 12 give
     * 5+12+5+30+5 = 57.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        currentData?.also {
            val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
            val w = when (widthSpecMode) {
                MeasureSpec.EXACTLY -> widthSpecSize
                else -> {
                    val maxL = it.items.maxOfOrNull { (_, caption) ->
                        textPaint.getTextBounds(caption, 0, caption.length, textBound)
                        textBound.width()
                    } ?: 0
                    valueRightMargin + valueWidth + valueTextMargin + maxL + textLeftMargin
                }
            }
            val h = when (heightSpecMode) {
                MeasureSpec.EXACTLY -> heightSpecSize
                else -> {
                    textPaint.getTextBounds(it.unit, 0, it.unit.length, textBound)
                    unitTopMargin + textBound.height() + valueTopMargin + it.items.size * valueHeight + valueBottomMargin
                }
            }
            setMeasuredDimension(w.toInt(), h.toInt())
        } ?: kotlin.run {
            // A zero spec is UNSPECIFIED with size 0, so View's default measurement falls back to
            // the suggested minimum size and ignores the parent's constraints.
            super.onMeasure(0, 0)
        }
    }
}
