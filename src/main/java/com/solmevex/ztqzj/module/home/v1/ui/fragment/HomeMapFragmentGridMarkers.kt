/*
 * Puts text markers on the map for sampled cells of a colour-spot grid, reading each value from
 * the grid bitmap. A fixed 40dp screen distance is turned into a row and column stride, so marker
 * density follows the zoom level. The visible region is then intersected with the grid's bounds,
 * and the columns and rows inside it are walked. Only cells with a non-empty value that pass
 * isPointContainerInZj become markers, which go into markerList after removeAllGridMarker clears
 * the previous set.
 */
package com.solmevex.ztqzj.module.home.v1.ui.fragment

import android.graphics.Point

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.ui.view.StrokeTextView

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

import org.calletia.qxjcfw.digitalmeteorology.R

/**
 * 填充色斑格点数据
 */
fun HomeMapFragment.fillGridMarkers(mColorSpotBean: ColorSpotBean?) {
    // Returning here, or for RADAR below, happens before removeAllGridMarker, so markers from an
    // earlier call stay on the map.
    if (mColorSpotBean?.fileBitmap == null || mColorSpotBean.gridPropData == null) {
        return
    }

    if (viewModel.currentElementType.value == ElementTypeEnum.RADAR) {
        return
    }

    val elementType = viewModel.currentElementType.value
    val fileBitmap = mColorSpotBean.fileBitmap!!
    val gridPropData = mColorSpotBean.gridPropData!!

    removeAllGridMarker()

    // 步长
    val gridLatStep = gridPropData.latStep
    val gridLonStep = gridPropData.lonStep

    // 数据经度范围
    val mapStartLat = gridPropData.startLon
    val mapEndLat = gridPropData.endLon

    // 数据纬度范围，起始纬度取较大值
    var dataStartLon = gridPropData.startLat
    var dataEndLon = gridPropData.endLat
    // The larger latitude becomes dataStartLon, so row 0 is the north edge and row j lies j steps
    // south of it.
    if (dataStartLon < dataEndLon) {
        val temp = dataStartLon
        dataStartLon = dataEndLon
        dataEndLon = temp
    }

    val mapStartLon = toAMapLon(mapStartLat)

    // 数据格点行列数
    val gridWid = gridPropData.width
    val gridHei = gridPropData.height

    // 计算地图上格点的步长
    val pointCenter = aMap.projection.toScreenLocation(LatLng(0.0, 0.0))
    val pointRange = Point(pointCenter.x + 40.getDp().toInt(), pointCenter.y + 40.getDp().toInt())
    val llStartLastLatLng = aMap.projection.fromScreenLocation(pointCenter)
    val llEndLastLatLng = aMap.projection.fromScreenLocation(pointRange)
    val mapLatLen = (llStartLastLatLng.latitude + 90.0) - (llEndLastLatLng.latitude + 90.0)
    // The span the 40dp offset covers, divided by the grid step and rounded up, is the row stride;
    // a 1° span over a 0.25° step gives 4, so every fourth row is drawn.
    val mapGridLatStep = ceil(abs(mapLatLen / (gridLatStep))).toInt()

    val mapLonLen = (llEndLastLatLng.longitude + 180.0) - (llStartLastLatLng.longitude + 180.0)
    val mapGridLonStep = ceil(abs(mapLonLen / (gridLonStep))).toInt()

    val str = "$llStartLastLatLng $llEndLastLatLng $gridLatStep"
    println(str)


    // 地图可视区域和经纬度格点的交集区域
    val visibleRegion = aMap.projection.visibleRegion
    val startPoint = Point()
    // Column of the visible left edge, floored so a partly visible cell is included, with negative
    // longitudes shifted by 360 first; a 118° edge, a 115° start and a 0.25° step give column 12.
    if (visibleRegion.farLeft.longitude >= 0.0) {
        startPoint.x = floor((visibleRegion.farLeft.longitude - mapStartLon) / gridLonStep).toInt()
    } else {
        startPoint.x = floor((360 + visibleRegion.farLeft.longitude - mapStartLon) / gridLonStep).toInt()
    }
    // Row of the visible top edge counted from dataStartLon; with the grid starting at 32°, the
    // top at 31° and a 0.25° step, the row is 4.
    startPoint.y = ceil(((90 - visibleRegion.farLeft.latitude) - (90 - dataStartLon)) / gridLatStep + 0.0).toInt()

    val endPoint = Point()
    if (visibleRegion.nearRight.longitude >= 0) {
        endPoint.x = ceil((visibleRegion.nearRight.longitude - mapStartLon) / gridLonStep).toInt()
    } else {
        endPoint.x = ceil((360 + visibleRegion.nearRight.longitude - mapStartLon) / gridLonStep).toInt()
    }
    // The bottom row is floored, and the row loop below runs from startPoint.y to endPoint.y
    // inclusive.
    endPoint.y = floor(((90 - visibleRegion.nearRight.latitude) - (90 - dataStartLon)) / gridLatStep + 0.0).toInt()


    val time1 = System.currentTimeMillis()
    var i = startPoint.x
    while (true) {
        // The column moves on by the stride before each pass over the rows.
        i += mapGridLonStep
        if (startPoint.x < endPoint.x) {
            if (i > endPoint.x) {
                break
            }
        } else {
            // 跨越经度边界时列号回绕
            if (i < startPoint.x && i > endPoint.x) {
                break
            }
            if (i >= gridWid) {
                i -= gridWid
            }
        }
        for (j in startPoint.y..endPoint.y step mapGridLatStep) {

            // 格点的经度
            var lon = i * gridLonStep + mapStartLon
            // Longitudes past 180 wrap into the western range, so 181 becomes -179.
            if (lon > 180) {
                lon -= 360.0
            }

            // 格点的纬度
            val lat = 90.0 - (j * gridLatStep + (90 - dataStartLon))

            // Row j lies at dataStartLon minus j steps, so row 4 of a 32° grid with 0.25° steps is
            // 31°; adding startRow gives the row used to read the bitmap.
            val temp = j + gridPropData.startRow

            // 获取对应格点上的数据值
            val value: String = getValueInBitmap2(i, temp, fileBitmap, gridPropData, elementType)

            // 有值且位于浙江范围内时添加标记
            val latLng = LatLng(lat, lon)
            if (value.isNotEmpty()) {
                if (isPointContainerInZj(latLng)) {
                    // Each marker gets its own inflated view, which fromView turns into an icon;
                    // the 0.5 anchor centres the text on the cell.
                    val markView = layoutInflater.inflate(R.layout.layout_home_element_text, null)
                    val tvElement = markView as StrokeTextView
                    tvElement.text = value
                    val markerOption = MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(markView))
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                    // The object string keeps the value with ℃, both coordinates rounded HALF_UP
                    // to two decimals (30.125 becomes 30.13), and the bitmap and visible indices;
                    // clicks are disabled.
                    markerList.add(aMap.addMarker(markerOption).apply {
                        var roundedLat = BigDecimal.valueOf(lat)
                        roundedLat = roundedLat.setScale(2, RoundingMode.HALF_UP)
                        var roundedLon = BigDecimal.valueOf(lon)
                        roundedLon = roundedLon.setScale(2, RoundingMode.HALF_UP)
                        `object` = "${value}℃ lat:$roundedLat,lon:$roundedLon ${i},${temp}  ${i},${j}"
                        isClickable = false
                    })
                }
            }
        }
    }

    val mEndTime = System.currentTimeMillis()
}
