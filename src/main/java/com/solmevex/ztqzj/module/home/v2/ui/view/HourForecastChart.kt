/*
 * Draws a horizontally scrollable hourly forecast: a temperature polyline over gradient fills
 * grouped by weather, with icons, optional rain bars, wind-level boxes and hour labels, plus fixed
 * high/low, wind and rain labels in a left gutter. setData converts the beans into dataList and
 * sets the rain band height. redraw then rebuilds the cached geometry (points, line path, shaders,
 * weather sections, rain bars, wind sections, cursor) from dataList and the measured width. onDraw
 * paints those caches and works out the icon and wind-text positions that depend on scrolling.
 * Touch input goes to a GestureDetector and an OverScroller, which both write offsetX, clamp it,
 * move the cursor and invalidate.
 */
package com.solmevex.ztqzj.module.home.v2.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import com.solmevex.ztqcorelib.core.utils.assetsBitmap
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.getSp
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastBeanV2

import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

import org.calletia.qxjcfw.digitalmeteorology.R

class HourForecastChart @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    /**
     * Vertical bands stack from the top in this order: topPadding, the temperature line band, the
     * gradient band, the rain band and the wind/hour band. The Y getters near the end add these
     * up, and onMeasure sums them for the view height.
     */
    private val topPadding = getDp(40)

    private val temperatureLineHeight = getDp(20)
    private val temperatureGradientHeight = getDp(60)
    private val rainBarHeightOrigin = getDp(30)
    /**
     * setData sets this to rainBarHeightOrigin or to 0. At 0 the rain band collapses, the wind
     * boxes move up, and rain bars and the rain label are not drawn.
     */
    private var rainBarHeight = rainBarHeightOrigin
    private val windAndHourHeight = getDp(50)

    /**
     * X of the first temperature point, so content coordinates start here. The onDraw code that
     * works without it (icons, wind text) adds it back before drawing.
     */
    private val leftPadding = getDp(45)

    /**
     * Left edge of the layer onDraw clips scrolled content to. The gutter labels are centred at
     * half of this width.
     */
    private val leftPaddingSmall = getDp(40)

    /**
     * Used only in viewLimit, to shrink the visible content width.
     */
    private val rightPadding = getDp(5)

    /**
     * 每一项的宽度
     */
    private val itemWidth = getDp(45)

    /**
     * Also used as the corner radius of each bar's rounded top.
     */
    private val rainBarWidth = getDp(6)

    private val circleRadius = getDp(4)

    private val temperatureLinePercent = 0.2f
    private val temperatureGradientPercent = 0.3f

    private val weatherIconPadding = getDp(5)
    private val weatherIconWidth = getDp(30)
    private val windTextHeight = getDp(18).toFloat()
    private val windCornerRadius = getDp(4).toFloat()
    private val windPadding = getDp(2).toFloat()

    /**
     * Rebuilt on every setData. Its indices match temperaturePointList one to one, and the hour
     * labels and section ranges rely on that.
     */
    private val dataList: MutableList<SimpleHourForecastBean> = mutableListOf()

    /**
     * The left drawable is used when the bubble extends to the right of the cursor point, and the
     * right drawable when it extends to the left.
     */
    private val bgCursorLeftDrawable = ContextCompat.getDrawable(context, R.drawable.bg_hour_forecast_chart_cursor_left)

    private val bgCursorRightDrawable = ContextCompat.getDrawable(context, R.drawable.bg_hour_forecast_chart_cursor_right)

    private val temperaturePointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#FF53B196".toColorInt()
    }

    private val temperatureLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#FF53B196".toColorInt()
        style = Paint.Style.STROKE
        strokeWidth = getDp(1).toFloat()
        strokeCap = Paint.Cap.ROUND
    }

    private val windRectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#FF1FD79E".toColorInt()
    }

    /**
     * Drawn as a larger disk under the green dot so the cursor point shows a white ring.
     */
    private val whiteTemperaturePointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * onDraw replaces its shader for every section, choosing the selected or normal gradient.
     */
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 温度折点列表
     */
    private val temperaturePointList = mutableListOf<PointF>()

    /**
     * 气温折线图路径
     */
    private val temperatureLinePath = Path()

    private val temperatureGradientStartColor = "#4053B196".toColorInt()

    private val temperatureGradientEndColor = "#0053B196".toColorInt()

    /**
     * The selected start colour has a higher alpha than the normal one, so the section holding the
     * selected hour looks darker. Both fade to the same transparent end colour.
     */
    private val selectedTemperatureGradientStartColor = "#8053B196".toColorInt()

    private val selectedTemperatureGradientEndColor = "#0053B196".toColorInt()

    private val cursorTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getSp(14).toFloat()
        color = Color.WHITE
    }

    private val hourTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getSp(12).toFloat()
        color = "#FF666666".toColorInt()
        textAlign = Paint.Align.CENTER
    }

    private val windTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getSp(12).toFloat()
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    private val temperatureTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getSp(11).toFloat()
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }

    private val rainTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getSp(11).toFloat()
        color = "#FF57B3FF".toColorInt()
        textAlign = Paint.Align.CENTER
    }

    private val rainBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#FF57B3FF".toColorInt()
    }

    /**
     * 小时文字的高度
     */
    private val hourTextHeight: Int

    /**
     * Horizontal canvas translation. Scrolling toward later hours makes it negative, and
     * updateOffsetXLimit keeps it between -scrollerLimit and 0 when the content is wider than the
     * view.
     */
    private var offsetX = 0f

    /**
     * Runs flings started in onFling. computeScroll reads its position on each animation frame.
     */
    private val scroller = OverScroller(context)

    /**
     * 光标点的位置
     */
    private val cursorPointLocation = PointF()

    /**
     * Reused by every updateCursor call. pos receives the x and y of the sampled point.
     */
    private val pathMeasure = PathMeasure()

    private val pos = FloatArray(2)

    /**
     * 天气变化节点
     */
    private val weatherSectionList = mutableListOf<WeatherSectionBean>()

    /**
     * 风的区域
     */
    private val windSectionList = mutableListOf<WindSectionBean>()

    /**
     * Holds entries only for hours with rain above zero.
     */
    private val rainBarList = mutableListOf<RainBarBean>()

    /**
     * 气温最高
     */
    private var temperatureHigh = ""

    /**
     * 气温最低
     */
    private var temperatureLow = ""

    /**
     * Measures a sample hour label once. Its height pushes the hour baseline below the wind box.
     */
    init {
        val rect = Rect()
        hourTextPaint.getTextBounds("00时", 0, 3, rect)
        hourTextHeight = rect.height()
    }

    /**
     * 是否者自己处理事件
     */
    private var isHandleBySelf = false

    /**
     * 当前手指的X坐标
     */
    private var lastX = 0f

    /**
     * 按下时的x坐标，y坐标
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * touch滑动的最小距离
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Replaces all data and returns the scroll to the first hour. The daytime flag picks a "w" or
     * "n" prefix for the weather code, which also selects the icon folder in getWeatherIconBitmap.
     */
    fun setData(list: List<HourForecastBeanV2>, isJc: Boolean) {
        offsetX = 0f

        dataList.clear()
        dataList.addAll(list.map {
            val weatherCode = if (it.isDayTime()) {
                if (it.weatherCode.isNullOrEmpty()) {
                    "w00"
                } else {
                    "w${it.weatherCode}"
                }
            } else {
                if (it.weatherCode.isNullOrEmpty()) {
                    "n00"
                } else {
                    "n${it.weatherCode}"
                }
            }

            // Missing values become 0.0 or empty strings, so each bean still yields a point. time
            // feeds the cursor bubble and time2 feeds the hour labels.
            SimpleHourForecastBean(
                temperature = it.tem?.toDouble() ?: 0.0,
                rain = it.rain ?: 0.0,
                weatherCode = weatherCode,
                weatherDesc = it.weatherDesc ?: "",
                wind = it.windLevel ?: "",
                time = it.forTime?.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm") ?: "",
                time2 = it.forTime?.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH时") ?: "",
            )
        })

        // Built from the raw tem values, not the converted doubles. With no temperatures at all
        // the gutter labels stay blank.
        temperatureHigh = list.mapNotNull { it.tem }.maxOrNull()?.let { "$it°" } ?: ""
        temperatureLow = list.mapNotNull { it.tem }.minOrNull()?.let { "$it°" } ?: ""

        // 计算雨量
        val maxRain = dataList.maxOfOrNull { it.rain } ?: 0.0
        // The rain band gets height only when isJc is true and at least one hour has rain;
        // otherwise the view is 30dp shorter.
        rainBarHeight = if (isJc && maxRain > 0.0) {
            rainBarHeightOrigin
        } else {
            0f
        }

        // requestLayout is needed because the height depends on rainBarHeight. redraw rebuilds the
        // geometry now, and onSizeChanged rebuilds it again if the new size differs.
        requestLayout()
        redraw()
    }

    override fun onDraw(canvas: Canvas) {
        // A layer from leftPaddingSmall to the right edge clips the translated content so it
        // cannot cover the gutter labels. Everything up to restore is drawn in content coordinates
        // shifted by offsetX.
        super.onDraw(canvas)

        // 保存当前图层
        canvas.saveLayer(leftPaddingSmall, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null)

        // 画布平移
        canvas.translate(offsetX, 0f)

        // 当前区域选中的点
        var selectedIndex = (currentScrollPercent * dataList.size).toInt()
        // The scroll fraction maps to an hour index, for example 0.5 × 24 = 12. At the full scroll
        // of 1.0 the index 24 is clamped to 23.
        if (selectedIndex >= dataList.size) {
            selectedIndex = dataList.size - 1
        }

        // 绘制气温线
        canvas.drawPath(temperatureLinePath, temperatureLinePaint)

        // 绘制光标点
        val newestPoint = cursorPointLocation
        // White 5dp disk under a 3dp green disk at the point updateCursor found on the line.
        canvas.drawCircle(newestPoint.x, newestPoint.y, getDp(5), whiteTemperaturePointPaint)
        canvas.drawCircle(newestPoint.x, newestPoint.y, getDp(3), temperaturePointPaint)

        // 绘制光标
        dataList.getOrNull(selectedIndex)?.let {
            // The bubble shows the selected hour's time, description and temperature.
            drawCursor(canvas, "${it.time} ${it.weatherDesc} ${it.temperature}°")
        }

        // The visible window in content coordinates, without leftPadding: from the scrolled
        // distance to that distance plus the visible width.
        val left = offsetX.absoluteValue
        val right = left + viewLimit

        // 绘制天气渐变区域
        weatherSectionList.forEach {
            // 根据选中区域更改不同的渐变色
            if (selectedIndex in it.startIndex..it.endIndex) {
                // The section whose index range contains the selected hour gets the stronger
                // gradient.
                gradientPaint.shader = selectedTemperatureLinearGradient
            } else {
                gradientPaint.shader = temperatureLinearGradient
            }

            it.gradientPath?.let { p ->
                canvas.drawPath(p, gradientPaint)
            }

            it.weatherIcon?.let { bit ->
                val startX = it.startIndex * itemWidth
                // Section span without leftPadding. For example, indices 2..4 give 2×45dp to
                // 5×45dp.
                val endX = (it.endIndex + 1) * itemWidth

                val currentStartX = Math.max(left, startX)
                val currentEndX = Math.min(right, endX)

                // 绘制气象icon
                if (currentEndX - currentStartX > weatherIconWidth) {
                    // The icon is centred on the visible part of its section, so it slides as the
                    // section scrolls. It is drawn only when that part is wider than the icon.
                    // leftPadding converts the centre back to canvas x.
                    val iconX = (currentStartX + currentEndX) / 2f - it.weatherIcon!!.width / 2 + leftPadding

                    // The icon's bottom edge rests on the bottom of the gradient band.
                    val iconY = temperatureGradientBottomY - it.weatherIcon!!.height

                    canvas.drawBitmap(it.weatherIcon!!, iconX, iconY, null)
                }
            }
        }

        // 绘制风
        for (i in windSectionList.indices) {
            val it = windSectionList[i]
            val windTextWidth = windTextPaint.measureText(it.wind)

            // Range the text centre may take so that half the text width plus 4dp stays inside the
            // section span.
            val windStartX = it.startIndex * itemWidth + windTextWidth / 2f + getDp(4)
            // 绘制区域的结束坐标
            val windEndX = (it.endIndex + 1) * itemWidth - (windTextWidth / 2f + getDp(4))

            // Clamped to the visible window. If the section lies outside it, the clamped start
            // ends up past the clamped end.
            val currentWindStartX = Math.max(left, windStartX)
            val currentWindEndX = Math.min(right, windEndX)

            val rectF = it.rect
            if (rectF != null) {
                // The box is always drawn over the section's full span. Only the text position
                // follows scrolling.
                canvas.drawRoundRect(rectF, windCornerRadius, windCornerRadius, windRectPaint)

                val rectCenterX = (currentWindStartX + currentWindEndX) / 2f

                // 让背景框的中心点跟随移动，同时限制中心点的值不超过边界
                val textX: Float
                // The midpoint of the two clamped bounds falls outside them only when the start
                // has passed the end. In that case the first branch wins and the text sits at
                // currentWindStartX.
                when {
                    rectCenterX < currentWindStartX -> {
                        textX = currentWindStartX + leftPadding
                    }

                    rectCenterX > currentWindEndX -> {
                        textX = currentWindEndX + leftPadding
                    }

                    else -> {
                        textX = rectCenterX + leftPadding
                    }
                }

                // Subtracting half of ascent plus descent from the box centre centres the glyphs
                // vertically in the box.
                val baseline = rectF.centerY() - (windTextPaint.descent() + windTextPaint.ascent()) / 2f

                // 绘制风的文字
                canvas.drawText(it.wind, textX, baseline, windTextPaint)
            }
        }

        // 绘制时间
        windSectionList.firstOrNull()?.rect?.let { rectF ->
            temperaturePointList.forEachIndexed { index, pointF ->
                val x = pointF.x + itemWidth / 2f
                // The hour labels sit 7dp plus one label height below the first wind box, centred
                // half an item to the right of each point.
                val y = rectF.bottom + getDp(7) + hourTextHeight
                // Indexes dataList with the point's index, relying on both lists having the same
                // order and size.
                canvas.drawText(dataList.getOrNull(index)?.time2 ?: "", x, y, hourTextPaint)
            }
        }

        // 绘制雨量
        if (rainBarHeight > 0f) {
            // Bars and labels were placed by updateRainBar. The label prints the raw double, such
            // as 1.5.
            rainBarList.forEach {
                // 绘制雨量文字
                canvas.drawText(it.rain.toString(), it.textPoint.x, it.textPoint.y, rainTextPaint)
                // 绘制雨量柱
                canvas.drawPath(it.path, rainBarPaint)
            }
        }

        // 还原图层
        canvas.restore()

        // 绘制气温最高
        canvas.drawText(temperatureHigh, leftPaddingSmall / 2f, temperatureLineTopY - (temperatureTextPaint.ascent() + temperatureTextPaint.descent()) / 2f, temperatureTextPaint)

        // 绘制气温最低
        canvas.drawText(temperatureLow, leftPaddingSmall / 2f, temperatureLineBottomY - (temperatureTextPaint.ascent() + temperatureTextPaint.descent()) / 2f, temperatureTextPaint)

        // 绘制风
        windSectionList.firstOrNull()?.rect?.let { rectF ->
            val baseline = rectF.centerY() - (windTextPaint.descent() + windTextPaint.ascent()) / 2f

            // 绘制风的文字
            canvas.drawText("风力", leftPaddingSmall / 2f, baseline, temperatureTextPaint)
        }

        // 绘制雨量
        if (rainBarHeight > 0f) {
            // Uses the rain band's bottom as the baseline, so the label sits at the foot of the
            // bars.
            canvas.drawText("雨量", leftPaddingSmall / 2f, rainBarBottomY, temperatureTextPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth  // 使用父布局提供的宽度
        // Width comes from the parent. Height is 40+20+60+30+50 = 200dp with a rain band and 170dp
        // without.
        val height =  (topPadding + temperatureLineHeight + temperatureGradientHeight + rainBarHeight + windAndHourHeight).toInt()
        setMeasuredDimension(width, height)
    }

    /**
     * viewLimit and the scroll fraction depend on measuredWidth, so the cursor and geometry are
     * recomputed after a size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        redraw()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 没有数据，让父控件处理touch事件
        if (dataList.isEmpty()) {
            // Returning false on DOWN means no further events of that gesture arrive, so the
            // parent scrolls freely.
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x

                downY = event.y

                lastX = event.x

                // 停止滑动
                if (!scroller.isFinished) {
                    // A finger landing on the view stops any fling in progress.
                    scroller.abortAnimation()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Measured from the down point, not from the previous move, so the slop test uses
                // the total drag.
                val dx = event.x - downX
                val dy = event.y - downY
                isHandleBySelf = when {
                    // 水平方向滑动的距离大于竖直方向，并且大于 touchSlop 的一半表示滑动了
                    dx.absoluteValue > dy.absoluteValue && dx.absoluteValue > touchSlop / 2f -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                        true
                    }

                    isHandleBySelf -> {
                        true
                    }

                    else -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                        // Early return: this move is not passed to the gesture detector, and the
                        // parent may intercept it.
                        return false
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cleared so the next gesture has to pass the horizontal test again.
                isHandleBySelf = false
            }
        }
        // Receives DOWN, the horizontal moves, and UP/CANCEL, and turns them into scroll and fling
        // callbacks.
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Maps each temperature into the 20dp line band, highest at its top and lowest at its bottom.
     * For example, 10, 15 and 20° give y = 60dp, 50dp and 40dp. When all values are equal the line
     * sits in the middle.
     */
    private fun initTemperaturePointList() {
        temperaturePointList.clear()

        // 最大值
        val maxTemperature = dataList.maxOfOrNull { it.temperature } ?: 0.0

        // 最小值
        val minTemperature = dataList.minOfOrNull { it.temperature } ?: 0.0

        val temperatureMaxMinDifference = maxTemperature - minTemperature

        temperaturePointList.addAll(dataList.mapIndexed { index, temperature ->
            val percent = if (temperatureMaxMinDifference == 0.0) 0.5
            else (temperature.temperature - minTemperature) / temperatureMaxMinDifference
            // Points are one item width apart, starting at leftPadding, so each point marks the
            // left edge of its hour column.
            PointF(leftPadding + itemWidth * index, (topPadding + temperatureLineHeight * (1 - percent)).toFloat())
        })
    }

    /**
     * Joins the points in order. updateCursor measures this path, so it must be rebuilt before the
     * cursor.
     */
    private fun updateTemperatureLinePath() {
        temperatureLinePath.reset()
        temperaturePointList.forEachIndexed { index, point ->
            if (index == 0) {
                temperatureLinePath.moveTo(point.x, point.y)
            } else {
                temperatureLinePath.lineTo(point.x, point.y)
            }
            if (index == temperaturePointList.size - 1) {
                // Adds a flat segment one item wide after the last point, so the last hour's
                // column is covered too.
                temperatureLinePath.lineTo(point.x + itemWidth, point.y)
            }
        }
    }

    /**
     * Groups runs of equal weather codes into sections; for example w01,w01,w02 gives 0..1 and
     * 2..2. Each section then gets a closed area under its part of the line, down to the gradient
     * bottom.
     */
    private fun updateTemperatureGradientPath() {
        if (dataList.isEmpty()) {
            return
        }

        weatherSectionList.clear()

        var lastWeatherCode = dataList.first().weatherCode
        var startIndex = 0
        // 使用序号
        for (i in 1 until dataList.size) {
            val newWeatherCode = dataList[i].weatherCode
            // 天气发生变化了，则保存下之前的天气
            if (lastWeatherCode != newWeatherCode) {
                val bitmap = getWeatherIconBitmap(lastWeatherCode)
                weatherSectionList.add(WeatherSectionBean(lastWeatherCode, startIndex, i - 1, bitmap))
                lastWeatherCode = newWeatherCode
                startIndex = i
            }
        }

        val bitmap = getWeatherIconBitmap(lastWeatherCode)
        // 保存最后一组天气
        weatherSectionList.add(WeatherSectionBean(lastWeatherCode, startIndex, dataList.size - 1, bitmap))

        val bottomY = temperatureGradientBottomY

        // 创建每一组天气的渐变Path
        weatherSectionList.forEach {
            val path = Path()
            val start = it.startIndex
            val end = it.endIndex

            // Starting 0.5dp right of the first point and ending 0.5dp left of the last one leaves
            // a 1dp gap between neighbouring sections.
            path.moveTo(temperaturePointList[start].x + getDp(0.5), bottomY)
            path.lineTo(temperaturePointList[start].x + getDp(0.5), temperaturePointList[start].y)

            for (i in start..end) {
                // Past the last point, the extension one item to the right is used, matching the
                // line path's final segment.
                val point = if (i + 1 >= temperaturePointList.size) {
                    val lastPoint = temperaturePointList.last()
                    PointF(lastPoint.x + itemWidth, lastPoint.y)
                } else {
                    temperaturePointList[i + 1]
                }
                path.lineTo(point.x, point.y)

                if (i == end) {
                    path.lineTo(point.x - getDp(0.5), point.y)

                    path.lineTo(point.x - getDp(0.5), bottomY)
                } else {
                    path.lineTo(point.x, point.y)
                }
            }

            // Closing the path runs along the gradient bottom back to the start.
            path.close()

            it.gradientPath = path
        }
    }

    /**
     * Bar heights scale with the wettest hour. The tallest bar starts below room for one label,
     * and every bar ends at the bottom of the rain band.
     */
    private fun updateRainBar() {
        if (dataList.isEmpty()) {
            return
        }
        rainBarList.clear()

        val rect = Rect()
        // 获取文字宽高
        rainTextPaint.getTextBounds("0.0", 0, 3, rect)

        val maxRain = dataList.maxOfOrNull { it.rain } ?: 0.0

        // The list is cleared before this return, so a dry dataset leaves no old bars.
        if (maxRain == 0.0) {
            return
        }

        dataList.forEachIndexed { index, hourForecastBean ->
            val rain = hourForecastBean.rain
            if (rain > 0) {
                val percent = rain / maxRain

                // Gradient bottom, plus 4dp, plus the height of the "0.0" label, plus 4dp. This
                // keeps room for the tallest bar's label.
                val startY = temperatureGradientBottomY + getDp(4) + rect.height() + getDp(4)

                val height = rainBarBottomY - startY

                val rectF = RectF()

                rectF.left = leftPadding + itemWidth * index + itemWidth / 2f - rainBarWidth / 2f

                rectF.right = rectF.left + rainBarWidth

                // Rain 2 with a maximum of 4 gives percent 0.5, so the top sits halfway down the
                // space available to bars.
                rectF.top = (startY + height * (1 - percent)).toFloat()

                rectF.bottom = rainBarBottomY

                // 用 PointF 来存储雨量文字的绘制坐标
                val pointF = PointF()
                pointF.x = leftPadding + index * itemWidth + itemWidth / 2f
                pointF.y = rectF.top - getDp(4)

                val path = Path()
                // The first four radii round the top-left and top-right corners; the bottom
                // corners stay square.
                path.addRoundRect(rectF, floatArrayOf(rainBarWidth.toFloat(), rainBarWidth.toFloat(), rainBarWidth.toFloat(), rainBarWidth.toFloat(), 0f, 0f, 0f, 0f), Path.Direction.CW)

                rainBarList.add(RainBarBean(hourForecastBean.rain, pointF, path))
            }
        }
    }

    /**
     * Groups runs of equal wind strings and gives each a box 18dp high, 5dp below the rain band.
     */
    private fun updateWindSection() {
        if (dataList.isEmpty()) {
            return
        }

        windSectionList.clear()

        var lastWind = dataList.first().wind
        var startIndex = 0
        // 使用序号
        for (i in 1 until dataList.size) {
            val newWind = dataList[i].wind
            // 风力发生变化了，则保存下之前的风力
            if (lastWind != newWind) {
                windSectionList.add(WindSectionBean(lastWind, startIndex, i - 1))
                lastWind = newWind
                startIndex = i
            }
        }

        windSectionList.add(WindSectionBean(lastWind, startIndex, dataList.size - 1))

        val rect = Rect()
        hourTextPaint.getTextBounds("11时", 0, 3, rect)

        val top = rainBarBottomY + getDp(5)

        windSectionList.forEach {
            val start = it.startIndex
            val end = it.endIndex

            val startPoint = temperaturePointList[start]
            val rectF = RectF()

            rectF.left = startPoint.x + windPadding
            // The left edge is moved in by windPadding and the right edge is not. That leaves a
            // windPadding gap before the next box.
            rectF.right = rectF.left + (end - start + 1) * itemWidth - windPadding

            rectF.top = top
            rectF.bottom = rectF.top + windTextHeight

            it.rect = rectF
        }
    }

    /**
     * Called by setData and onSizeChanged.
     */
    private fun redraw() {
        // The updates below index temperaturePointList or call dataList.first(), so with no data
        // the old geometry is cleared and an invalidate follows. Order matters: points come before
        // the gradient, line and section paths, and the line path comes before updateCursor, which
        // measures it.
        if (dataList.isEmpty()) {
            temperaturePointList.clear()
            temperatureLinePath.reset()
            weatherSectionList.clear()
            windSectionList.clear()
            rainBarList.clear()
            invalidate()
            return
        }

        // 重新计算温度折点
        initTemperaturePointList()

        // 初始化气温渐变的Shader
        initTemperatureLinearGradient()

        // 更新气温折线图
        updateTemperatureLinePath()

        // 更新气温渐变图形的Path
        updateTemperatureGradientPath()

        // 更新雨量
        updateRainBar()

        // 更新风的区域
        updateWindSection()

        // 更新光标
        updateCursor()

        invalidate()
    }

    /**
     * Rebuilt on each redraw because their start y depends on the current points.
     */
    private var temperatureLinearGradient: LinearGradient? = null

    private var selectedTemperatureLinearGradient: LinearGradient? = null

    /**
     * minY is the highest point on screen, so the fill fades from the top of the line down to the
     * gradient bottom. Beyond those ends CLAMP keeps the end colours.
     */
    private fun initTemperatureLinearGradient() {
        // 计算气温渐变的始末坐标
        val minY = temperaturePointList.minOf { it.y }

        val maxY = temperatureGradientBottomY

        temperatureLinearGradient = LinearGradient(0f, minY, 0f, maxY, temperatureGradientStartColor, temperatureGradientEndColor, Shader.TileMode.CLAMP)

        selectedTemperatureLinearGradient = LinearGradient(0f, minY, 0f, maxY, selectedTemperatureGradientStartColor, selectedTemperatureGradientEndColor, Shader.TileMode.CLAMP)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // 停止动画
            if (!scroller.isFinished) {
                scroller.abortAnimation()
            }
            // Returning true from onDown is required for the detector to report the following
            // scroll and fling.
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX is the previous x minus the current x. Dragging left makes it positive,
            // which pushes offsetX negative and reveals later hours.
            offsetX -= distanceX

            // 限制滑动的范围
            updateOffsetXLimit()

            updateCursor()

            invalidate()

            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The fling is limited to the same range as updateOffsetXLimit, from -scrollerLimit to
            // 0.
            scroller.fling(
                offsetX.toInt(),
                0,
                velocityX.toInt(),
                0,
                -scrollerLimit.toInt(),
                0,
                0,
                0,
            )
            // Starts the frame loop in computeScroll.
            postInvalidateOnAnimation()
            return true
        }
    })

    /**
     * On each frame while the fling runs, offsetX takes the scroller position, is clamped, and
     * moves the cursor. The invalidate schedules the next frame.
     */
    override fun computeScroll() {
        super.computeScroll()

        if (scroller.computeScrollOffset()) {
            offsetX = scroller.currX.toFloat()

            // 限制滑动的范围
            updateOffsetXLimit()

            updateCursor()

            invalidate()
        }
    }

    /**
     * For example, 24 items at 45dp give 1080dp of content. In a 360dp view the visible width is
     * 310dp, so scrollerLimit is 770dp and offsetX stays within -770dp..0.
     */
    private fun updateOffsetXLimit() {
        val maxOffsetX = 0f

        val minOffsetX = -scrollerLimit

        // Ordering the bounds keeps coerceIn valid when scrollerLimit is negative, which happens
        // when the content is narrower than the view.
        val realMaxOffsetX = max(minOffsetX, maxOffsetX)
        val realMinOffsetX = min(minOffsetX, maxOffsetX)
        offsetX = offsetX.coerceIn(realMinOffsetX, realMaxOffsetX)
    }

    // 滑动的有效区域，也就是超出屏幕的部分
    private val scrollerLimit: Float
        get() {
            // Content width minus visible width: the distance the content can scroll.
            return chartWidthWithoutPadding - viewLimit
        }

    /**
     * Width left for content after the left and right paddings.
     */
    private val viewLimit: Float
        get() = measuredWidth - (leftPadding + rightPadding)

    /**
     * Places the cursor at the same fraction of the line's arc length as the scroll fraction. The
     * cursor therefore runs from the first point to the end of the extension segment.
     */
    private fun updateCursor() {
        val currentScrollPercent = currentScrollPercent

        pathMeasure.setPath(temperatureLinePath, false)

        pathMeasure.getPosTan(pathMeasure.length * currentScrollPercent, pos, null)

        cursorPointLocation.x = pos[0]
        cursorPointLocation.y = pos[1]
    }

    /**
     * The bubble is the text plus 6dp side padding and 2dp vertical padding. Its bottom sits 12dp
     * above the cursor point, leaving room for the drawable's arrow. If the needed drawable is
     * missing, no bubble or text is drawn.
     */
    private fun drawCursor(canvas: Canvas, text: String) {
        // 获取文本宽高
        val horizontalPadding = getDp(6)
        val verticalPadding = getDp(2)
        // 箭头高度
        val triangleHeight = getDp(12)

        val textWidth = cursorTextPaint.measureText(text)
        val textHeight = cursorTextPaint.fontMetrics.let { it.bottom - it.top }
        val bgWidth = textWidth + horizontalPadding + horizontalPadding
        val bgHeight = textHeight + verticalPadding + verticalPadding

        val currentScrollPercent = currentScrollPercent

        // The bubble goes right while the cursor's estimated screen position plus the bubble width
        // fits in the visible width. For example, with 310dp visible and a 150dp bubble it flips
        // left once the fraction reaches about 0.52.
        if (currentScrollPercent * viewLimit + bgWidth < viewLimit) {
            // 绘制在右侧
            val drawable = bgCursorLeftDrawable ?: return
            val left = cursorPointLocation.x.toInt()
            val bottom = cursorPointLocation.y.toInt() - (triangleHeight).toInt()
            val right = left + bgWidth.toInt()
            val top = bottom - bgHeight.toInt()
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
            // fontMetrics.top is negative, so subtracting it places the text's top 2dp below the
            // bubble's top edge.
            canvas.drawText(text, left + horizontalPadding, top + verticalPadding - cursorTextPaint.fontMetrics.top, cursorTextPaint)
        } else {
            // 绘制在左侧
            val drawable = bgCursorRightDrawable ?: return
            val right = cursorPointLocation.x.toInt()
            val bottom = cursorPointLocation.y.toInt() - (triangleHeight).toInt()
            val left = right - bgWidth.toInt()
            val top = bottom - bgHeight.toInt()
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
            canvas.drawText(text, left + horizontalPadding, top + verticalPadding - cursorTextPaint.fontMetrics.top, cursorTextPaint)
        }
    }

    private val temperatureLineTopY: Float
        get() = topPadding.toFloat()

    private val temperatureLineBottomY: Float
        get() = temperatureLineTopY + temperatureLineHeight

    /**
     * 40 + 20 + 60 gives 120dp. The gradients, icons and rain bars all measure from here.
     */
    private val temperatureGradientBottomY: Float
        get() = temperatureLineBottomY + temperatureGradientHeight

    /**
     * 150dp with a rain band and 120dp without, since rainBarHeight is then 0.
     */
    private val rainBarBottomY: Float
        get() = temperatureGradientBottomY + rainBarHeight

    private val chartWidthWithoutPadding: Float
        get() {
            // Item width times count, not counting the extension past the last point.
            return (itemWidth * dataList.size).toFloat()
        }

    private val currentScrollPercent: Float
        get() {
            // The scrolled distance divided by the scrollable distance: 0 at the first hour and 1
            // at full scroll. For example, 385dp / 770dp = 0.5.
            return offsetX.absoluteValue / scrollerLimit
        }

    /**
     * The prefix added in setData picks the night or daytime asset folder.
     */
    private fun getWeatherIconBitmap(weatherCode: String): Bitmap? {
        val fileName = if (weatherCode.startsWith('n')) {
            "weather_icon/night/$weatherCode.png"
        } else {
            "weather_icon/daytime/$weatherCode.png"
        }

        return context.assetsBitmap(fileName)?.let {
            val newWidth = weatherIconWidth.toInt()
            // 按宽度等比缩放
            val newHeight = (it.height * (newWidth.toFloat() / it.width)).toInt()
            return@let Bitmap.createScaledBitmap(it, newWidth, newHeight, true)
        }
    }
}
