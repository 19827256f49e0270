/*
 * After the bars are drawn, each entry whose y value is zero or below gets a small image centred
 * on its value point, where a bar would be too short to see. The two images are rasterised once
 * when the renderer is built. Which one an entry gets depends on whether its data is a FycxMapBean
 * flagged current.
 */
package com.solmevex.ztqzj.module.home.v1.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.FycxMapBean
import org.calletia.qxjcfw.digitalmeteorology.R

class BarRenderer(private val barChart: BarChart) : BarChartRenderer(barChart, barChart.animator, barChart.viewPortHandler) {

    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Either image can be null if its drawable cannot be loaded; entries that would use a null
     * image are skipped.
     */
    private val liveBitmap = barChart.context.run {
        getBitmapByResId(this, R.drawable.shape_point_live)
    }
    private val forecastBitmap= barChart.context.run {
        getBitmapByResId(this, R.drawable.shape_point_forecast)
    }

    override fun drawExtras(c: Canvas?) {
        val barData = barChart.barData
        val dataSets = barData.dataSets
        for (barDataSet in dataSets) {
            // 获得一个数据对应的 位置计算工具
            val trans = mChart.getTransformer(barDataSet.axisDependency)
            for (index in 0 until barDataSet.entryCount) {
                val barEntry = barDataSet.getEntryForIndex(index)
                val mapBean = barEntry.data
                val size = barEntry.y
                // 大于0不绘制实心圆点
                if (size > 0) {
                    continue
                } else {
                    // Entries without a FycxMapBean, or with current false, get the forecast
                    // image.
                    val point = if (mapBean is FycxMapBean && mapBean.current) {
                        liveBitmap
                    } else {
                        forecastBitmap
                    }
                    if (point != null) {
                        val pts = floatArrayOf(barEntry.x, barEntry.y)
                        trans.pointValuesToPixel(pts)
                        // This relies on entries being in ascending x order. Once one lies past
                        // the right edge, the rest of this data set is skipped, and the outer loop
                        // moves on to the next set.
                        if (!mViewPortHandler.isInBoundsRight(pts[0])) break
                        if (mViewPortHandler.isInBoundsLeft(pts[0]) && mViewPortHandler.isInBoundsY(pts[1])) {
                            // 计算圆心坐标 , 偏移矩形一半的区域。
                            val left = pts[0] - point.width / 2F
                            // For example, a 12×12 image at pixel (100, 300) is drawn from (94,
                            // 294).
                            val top = pts[1] - point.height / 2F
                            c?.drawBitmap(point,left,top,null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null if the drawable cannot be resolved. Otherwise it draws the drawable at its
     * intrinsic size into a new ARGB_8888 bitmap, so the drawable must declare a positive width
     * and height.
     */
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
}
