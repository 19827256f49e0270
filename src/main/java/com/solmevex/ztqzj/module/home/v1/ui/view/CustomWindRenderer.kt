/*
 * Line chart renderer that draws each point as an image, colours each line segment by whether it
 * is live or forecast data, and replaces the highlight lines with a shaded band. For the WIND
 * type, the point images are wind icons scaled to 15.dp square and rotated by each entry's
 * wind_dir. Other types use the same shape drawables as the bar renderer. Live versus forecast is
 * decided by the current flag of the entry's FycxMapBean, both for the images and for the segment
 * colours.
 */
package com.solmevex.ztqzj.module.home.v1.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.FycxMapBean
import org.calletia.qxjcfw.digitalmeteorology.R

class CustomWindRenderer(
    private val chart: LineChart,
    private val type: ElementTypeEnum?
) : LineChartRenderer(
    chart,
    chart.animator,
    chart.viewPortHandler
) {

    /**
     * Built once at construction and reused on every draw. The non-wind branch can yield null, and
     * entries that would use a null image are not drawn.
     */
    private val liveBitmap = chart.context.run {
        val bitmap = if (type == ElementTypeEnum.WIND) {
            val source = BitmapFactory.decodeResource(resources, R.mipmap.icon_livequery_wind_act)
            source.scaled
        } else getBitmapByResId(this, R.drawable.shape_point_live)
        bitmap
    }
    private val forecastBitmap = chart.context.run {
        val bitmap = if (type == ElementTypeEnum.WIND) {
            val source = BitmapFactory.decodeResource(resources, R.mipmap.icon_livequery_wind_pro)
            source.scaled
        } else{
            getBitmapByResId(this, R.drawable.shape_point_forecast)
        }
        bitmap
    }
    /**
     * Copies the base highlight paint, which the superclass constructor has already set up, then
     * fills with translucent black so the band only tints the chart.
     */
    private val highlightPaint = Paint(mHighlightPaint).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = Color.parseColor("#19000000")
    }
    private fun getBitmapByResId(context: Context, redId: Int) = ResourcesCompat.getDrawable(context.resources, redId, null)?.run {
        // 创建一个空的Bitmap对象
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth, intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // 创建一个Canvas对象，指定使用的Bitmap
        val canvas = Canvas(bitmap)
        // 将Canvas传递给Drawable，以便绘制到Bitmap上
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        draw(canvas)
        bitmap
    }

    /**
     * Every read creates a new bitmap, so it is used only while the image fields are initialised.
     */
    private val Bitmap.scaled get() = Bitmap.createScaledBitmap(this, 15.dp.toInt(), 15.dp.toInt(), true)

    /**
     * Replaces the default circle drawing. Each entry's value point is converted to pixels, and
     * the chosen image is drawn centred there. Entries with no FycxMapBean use the forecast image
     * and a wind direction of 0, which means no rotation.
     */
    override fun drawCircles(c: Canvas?) {
        val lineData = chart.lineData
        val dataSets = lineData.dataSets

        for (iSet in dataSets) {
            // 获得一个数据对应的 位置计算工具
            val trans = mChart.getTransformer(iSet.axisDependency)
            for (index in 0 until iSet.entryCount) {
                val entry = iSet.getEntryForIndex(index)
                val mapBean = entry.data
                val current = if (mapBean is FycxMapBean) mapBean.current else false
                val point = if (current) {
                    liveBitmap
                } else {
                    forecastBitmap
                }
                // 风向
                val windDir = if (mapBean is FycxMapBean) mapBean.wind_dir else 0

                if (point != null) {
                    val pts = floatArrayOf(entry.x, entry.y)
                    trans.pointValuesToPixel(pts)
                    // This relies on entries being in ascending x order. After the first point
                    // past the right edge, the rest of this data set is skipped.
                    if (!mViewPortHandler.isInBoundsRight(pts[0])) break
                    if (mViewPortHandler.isInBoundsLeft(pts[0]) && mViewPortHandler.isInBoundsY(pts[1])) {
                        // 计算圆心坐标 , 偏移矩形一半的区域。
                        val left = pts[0] - point.width / 2F
                        val top = pts[1] - point.height / 2F
                        // The matrix moves the icon's centre to the origin, rotates it clockwise
                        // by windDir degrees on screen, then moves the centre onto the point. For
                        // example, with a 45-pixel icon and a point at (200, 100), left is 177.5,
                        // and the final translation is (200, 100).
                        if (type == ElementTypeEnum.WIND) {
                            val screenCenterX = point.width / 2f
                            val screenCenterY = point.height / 2f
                            val matrix = Matrix()
                            // 平移到图标中心
                            matrix.postTranslate(-screenCenterX, -screenCenterY)
                            // 旋转
                            matrix.postRotate(windDir.toFloat())
                            // 坐标系复原，确保屏幕上X/Y轴依然正常
                            matrix.postTranslate(left + screenCenterX,top + screenCenterY)
                            c?.drawBitmap(point, matrix,null)
                        } else {
                            c?.drawBitmap(point,left,top,null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores y and the data set. Instead of crosshair lines, it fills a band 6.dp either side of
     * x that spans the full height of the content area.
     */
    override fun drawHighlightLines(c: Canvas?, x: Float, y: Float, set: ILineScatterCandleRadarDataSet<*>) {
        val contentTop = mViewPortHandler.contentTop()
        val contentBottom = mViewPortHandler.contentBottom()
        c?.drawRect(x - 6.dp, contentTop, x + 6.dp, contentBottom, highlightPaint)
    }

    /**
     * Draws the line as separate two-point segments so each can have its own colour. Pairs where
     * either end lacks a FycxMapBean are left undrawn. A set with zero or one entry produces no
     * segments.
     */
    override fun drawLinear(c: Canvas?, dataSet: ILineDataSet) {
        // 逐点绘制
        for (index in 0 until dataSet.entryCount -1) {
            val entry = dataSet.getEntryForIndex(index)
            val entry1 = dataSet.getEntryForIndex(index + 1)
            val entryData = entry.data
            val entry1Data = entry1.data
            if (entryData is FycxMapBean && entry1Data is FycxMapBean) {
                val context = chart.context
                // A segment gets the live colour (O105492_109) only if both ends are current. The
                // segment joining the last live point to the first forecast point therefore uses
                // the forecast colour.
                val color = if (entryData.current && entry1Data.current) {
                    context.resources.getColor(com.amap.api.map3d.R.string.O105492_109)
                } else {
                    context.resources.getColor(com.amap.api.map3d.R.string.O105492_110)
                }
                val trans = mChart.getTransformer(dataSet.axisDependency)
                val entryPoint = floatArrayOf(entry.x, entry.y)
                trans.pointValuesToPixel(entryPoint)
                val startX = entryPoint[0]
                val startY = entryPoint[1]
                val entryPoint1 = floatArrayOf(entry1.x, entry1.y)
                trans.pointValuesToPixel(entryPoint1)
                val endX = entryPoint1[0]
                val endY = entryPoint1[1]
                // The superclass's shared render paint is recoloured for every segment, so it
                // keeps the last colour after this method returns.
                mRenderPaint.color = color
                c?.drawLine(startX, startY, endX, endY, mRenderPaint)
            }
        }
    }

}
