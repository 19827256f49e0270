/*
 * Shows a forecast card for one weather element at the current map point: the element's current
 * forecast value, plus a live-then-forecast series drawn three ways, in the LiveQueryView `chart`,
 * a line chart and a bar chart. The card type picks the element, and so which of the two
 * MPAndroidChart charts is visible. `requestIntent` tells the host which view-model requests to
 * run for the current point and menu. `onUpdateView` then reads the filled `entity` and redraws
 * the value row and all three charts. Statistics items are turned into FycxMapBean through
 * `convert`, which uses the three date formats held as fields.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.amap.api.map3d.R
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solmevex.ztqcorelib.core.utils.formatString
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsItemBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.FycxMapBean
import com.solmevex.ztqzj.module.home.v1.ui.view.BarRenderer
import com.solmevex.ztqzj.module.home.v1.ui.view.BarXAxisRenderer
import com.solmevex.ztqzj.module.home.v1.ui.view.CustomMarkerView
import com.solmevex.ztqzj.module.home.v1.ui.view.CustomWindRenderer
import com.solmevex.ztqzj.module.home.v1.ui.view.LineXAxisRenderer
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel
import com.solmevex.ztqzj.ui.view.LiveQueryView
import com.solmevex.ztqzj.utils.getDegreesFromString
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardForecastElementBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Card whose `cardType` decides which element it shows; the view model supplies the selected map
 * point and menu.
 */
class ForecastElementCard(
    override val cardType: HomeCardType, private val viewModel: MapViewModel
) : BaseHomeCard<ForecastElementCardEntity, LayoutHomeMapCardForecastElementBinding, MapViewModel.CardIntent>() {

    /**
     * Parses the full timestamp in each statistics item; `convert` catches any parse failure, so
     * an unparseable time gives empty labels instead of an exception.
     */
    private val fromFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Day-plus-hour label, stored in the third FycxMapBean field.
     */
    private val toFormat = SimpleDateFormat("dd日HH时", Locale.getDefault())
    /**
     * Hour-only label, e.g. a 08:00:00 time gives "08时"; this becomes `dt`, which the axis labels
     * use.
     */
    private val toFormat2 = SimpleDateFormat("HH时", Locale.getDefault())

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardForecastElementBinding {
        return LayoutHomeMapCardForecastElementBinding.inflate(inflater(rootLayout), rootLayout, false)
    }

    /**
     * Both charts are fully set up whatever the element type; only visibility differs, so
     * switching types needs no extra setup.
     */
    override fun onViewCreated() {
        val binding = binding
        val elementType = cardType.cardTypeToElementType()
        // Rain is the only element drawn as bars; every other type, including a null element type,
        // gets the line chart.
        if (elementType == ElementTypeEnum.RAIN) {
            binding.barChart.isVisible = true
            binding.lineChart.isVisible = false
        } else {
            binding.barChart.isVisible = false
            binding.lineChart.isVisible = true
        }
        with(binding.lineChart) {
            description.isEnabled = false
            setDragEnabled(true)
            setScaleEnabled(true)
            setPinchZoom(false)
            extraBottomOffset = 15f
            isDoubleTapToZoomEnabled = false
            legend.isEnabled = false
            marker = CustomMarkerView(
                context, cardType.cardTypeToElementType()
            )

            xAxis.apply {
                gridColor = Color.TRANSPARENT
                setDrawGridLinesBehindData(true)
                setDrawAxisLine(true)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = Color.BLACK
                // Half a unit of padding at each end keeps the first and last entries, placed at x
                // = 0 and x = size-1, from sitting on the chart edges.
                spaceMin = 0.5f
                spaceMax = 0.5f
                // With granularity 1, labels fall only on whole x values, which are the list
                // indices the label formatter looks up.
                granularity = 1f
                textSize = 9f
            }
            setXAxisRenderer(LineXAxisRenderer(binding.lineChart))
            axisLeft.apply {
                isEnabled = true
                enableGridDashedLine(10f, 10f, 0f)
                gridColor = Color.parseColor("#FFEDEDED")
                gridLineWidth = 1f
                axisLineColor = Color.BLACK
                setDrawGridLinesBehindData(true)
                textColor = Color.parseColor("#FF999999")
                textSize = 11f
                if (cardType.cardTypeToElementType() == ElementTypeEnum.RAIN) axisMinimum = 0f
            }
            axisRight.isEnabled = false
        }
        with(binding.barChart) {
            description.isEnabled = false
            setDragEnabled(true)
            setScaleEnabled(true)
            setPinchZoom(false)
            extraBottomOffset = 15f
            isDoubleTapToZoomEnabled = false
            legend.isEnabled = false
            marker = CustomMarkerView(
                context, cardType.cardTypeToElementType()
            )
            xAxis.apply {
                gridColor = Color.TRANSPARENT
                setDrawGridLinesBehindData(true)
                setDrawAxisLine(true)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = Color.BLACK
                spaceMin = 0.5f
                spaceMax = 0.5f
                granularity = 1f
                textSize = 9f
            }
            setXAxisRenderer(BarXAxisRenderer(binding.barChart))
            axisLeft.apply {
                isEnabled = true
                // Bars always start from zero, so the rain check below sets the same value again.
                axisMinimum = 0f
                enableGridDashedLine(10f, 10f, 0f)
                gridColor = Color.parseColor("#FFEDEDED")
                gridLineWidth = 1f
                axisLineColor = Color.BLACK
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                setDrawGridLinesBehindData(true)
                textColor = Color.parseColor("#FF999999")
                textSize = 11f
                if (cardType.cardTypeToElementType() == ElementTypeEnum.RAIN) axisMinimum = 0f
            }
            axisRight.isEnabled = false
        }
    }

    /**
     * Builds up to two requests each time it is read; with no selected point the list is empty and
     * nothing is fetched.
     */
    override val requestIntent: List<MapViewModel.CardIntent> get() {
        val list = mutableListOf<MapViewModel.CardIntent>()
        val point = viewModel.currentMapPoint.value?.point
        val menu = viewModel.currentMenu.value
        val elementType = cardTypeToElementType()
        // The single forecast value needs both the point and the selected menu, whose type and
        // element codes go into the request.
        if (point != null && menu != null) {
            list.add(
                MapViewModel.CardIntent.GetForecastValue(
                    ForecastValueUpBean(
                        menu.ncType, menu.ele, point.longitude, point.latitude
                    )
                )
            )
        }
        // Statistics are requested only when the card maps to an element type that has a live
        // value; that value is sent as an Int.
        if (point != null && elementType != null) {
            elementType.getLiveValue()?.let { liveValue ->
                list.add(
                    MapViewModel.CardIntent.GetDataStatisticsList(
                        DataStatisticsUpBean(point.longitude, point.latitude, liveValue.toInt()), elementType
                    )
                )
            }
        }
        return list
    }

    /**
     * The address is refreshed first, so it updates even when no forecast value has arrived yet.
     */
    override fun onUpdateView() {
        binding.tvAddress.text = viewModel.currentMapPoint.value?.address ?: ""
        updateElementValue()
        updateElementChart()
    }

    /**
     * Card types outside the five forecast types map to null, which leaves the unit text empty and
     * skips the statistics request.
     */
    private fun cardTypeToElementType(): ElementTypeEnum? {
        return when (cardType) {
            HomeCardType.RAIN_FORECAST -> ElementTypeEnum.RAIN
            HomeCardType.HUMIDITY_FORECAST -> ElementTypeEnum.HUMIDITY
            HomeCardType.TEMPERATURE_FORECAST -> ElementTypeEnum.TEMPERATURE
            HomeCardType.WIND_FORECAST -> ElementTypeEnum.WIND
            HomeCardType.VISIBLE_FORECAST -> ElementTypeEnum.VISIBLE
            else -> null
        }
    }

    private fun updateElementValue() {
        val binding = binding
        binding.tvAddress.text = viewModel.currentMapPoint.value?.address ?: ""
        // Without a forecast value the value, unit and time views keep whatever they showed
        // before.
        val data = entity.forecastValue ?: return
        // A missing final value shows as "--" instead of an empty view.
        binding.tvValue.text = data.finalValue?.toString() ?: "--"
        binding.tvValueUnit.text = cardTypeToElementType()?.getUnit() ?: ""
        binding.tvTime.text = data.time ?: ""
    }

    /**
     * Rebuilds all three chart views from `entity.statisticsList`; when it is null the series are
     * empty and the live/forecast titles are left unchanged.
     */
    private fun updateElementChart() {
        val binding = binding

        val live = mutableListOf<FycxMapBean>()
        val forecast = mutableListOf<FycxMapBean>()
        entity.statisticsList?.let {
            it.list.forEach { item ->
                if (item.current) {
                    live.add(item.convert())
                } else {
                    forecast.add(item.convert())
                }
            }
            binding.tvLiveTime.text = it.realTitle
            binding.tvForecastTime.text = it.forecastTitle
        }
        binding.chart.apply {
            // The chart's label, unit and drawing style are set before the data, by
            // `setChartUnit`.
            setChartUnit(this)
            setNewData(live, forecast)
        }
        binding.tvUnit.text = "单位：${cardTypeToElementType()?.getUnit() ?: ""}"

        val lineChart = binding.lineChart
        // Live entries come first, so the x index runs across both groups; e.g. 3 live and 5
        // forecast items give x = 0..7, with the forecast starting at x = 3.
        val list = live + forecast
        // A value that is not a number is plotted as 0, and each entry also keeps its source bean
        // in `data`.
        val entries = list.mapIndexed { index, item ->
            Entry(index.toFloat(), item.`val`.toFloatOrNull() ?: 0f)
                .also { it.data = item }
        }
        val lineWindRenderer = CustomWindRenderer(binding.lineChart, cardType.cardTypeToElementType())
        val lineDataSet = LineDataSet(entries, "").apply {
            color = Color.parseColor("#FF18B9C8")
            lineWidth = 1f
            setDrawHighlightIndicators(true)
            setDrawValues(false)
        }
        lineChart.setRenderer(lineWindRenderer)
        // The minimum x scale grows with the data; e.g. 40 entries give a minimum of 2, so about
        // 20 entries are in view at once and the rest are reached by dragging.
        lineChart.setScaleMinima(list.size / 20f, 1f)
        // Label lines: "1" for live / "2" for forecast, then the hour, then the hour suffix
        lineChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // An x value past the end of the list gets an empty label instead of an exception.
                return list.getOrNull(value.toInt())?.let {
                    "${if (it.current) "1" else "2"}\n${it.dt.replace("时", "")}\n时"
                } ?: ""
            }
        }
        // One label per entry; the `false` leaves label placement to granularity instead of
        // forcing evenly spaced labels.
        lineChart.xAxis.setLabelCount(list.size, false)
        lineChart.data = LineData(lineDataSet)
        lineChart.invalidate()

        val barChart = binding.barChart
        // Built from the same combined list as the line entries, so both charts share x positions
        // and labels.
        val barEntries = list.mapIndexed { index, item ->
            BarEntry(index.toFloat(), item.`val`.toFloatOrNull() ?: 0f)
                .also { it.data = item }
        }
        // One color per entry in the same order as `barEntries`, one color for live items and
        // another for forecast items.
        val barColors = list.map {
            if (it.current) barChart.context.resources.getColor(R.string.O105492_109) else barChart.context.resources.getColor(
                R.string.O105492_110
            )
        }
        val barDataSet = BarDataSet(barEntries, "").apply {
            setColors(barColors)
            setDrawValues(false)
        }
        val barRenderer = BarRenderer(barChart)
        barChart.renderer = barRenderer
        barChart.setScaleMinima(list.size / 20f, 1f)
        barChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return list.getOrNull(value.toInt())?.let {
                    "${if (it.current) "1" else "2"}\n${it.dt.replace("时", "")}\n时"
                } ?: ""
            }
        }
        barChart.xAxis.setLabelCount(list.size, false)
        // Bars take half of each one-unit slot, leaving a gap between neighbours.
        barChart.data = BarData(barDataSet).apply {
            barWidth = 0.5f
        }
        barChart.invalidate()

    }

    /**
     * Tells the LiveQueryView the label text, column category, unit and drawing style for the
     * element; types not listed leave it unchanged.
     */
    private fun setChartUnit(chart: LiveQueryView) {
        when (cardType) {
            HomeCardType.RAIN_FORECAST -> chart.setItemName(
                "雨量：", LiveQueryView.ColumnCategory.RAIN, "mm", LiveQueryView.IsDrawRectangele.RECTANGLE
            )

            HomeCardType.HUMIDITY_FORECAST -> chart.setItemName(
                "相对湿度：", LiveQueryView.ColumnCategory.HUMIDITY, "%", LiveQueryView.IsDrawRectangele.BROKENLINE
            )

            HomeCardType.TEMPERATURE_FORECAST -> chart.setItemName(
                "气温：", LiveQueryView.ColumnCategory.TEMPERATURE, "℃", LiveQueryView.IsDrawRectangele.BROKENLINE
            )

            HomeCardType.WIND_FORECAST -> chart.setItemName(
                "风速：", LiveQueryView.ColumnCategory.WIND, "m/s", LiveQueryView.IsDrawRectangele.DIRECTIONLINE
            )

            HomeCardType.VISIBLE_FORECAST -> chart.setItemName(
                "能见度：", LiveQueryView.ColumnCategory.VISIBILITY, "m", LiveQueryView.IsDrawRectangele.BROKENLINE
            )

            else -> {

            }
        }
    }

    /**
     * Turns one statistics item into a chart bean. Its wind direction string becomes degrees
     * through `getDegreesFromString`, and its value becomes a string so the charts can read it
     * with `toFloatOrNull`.
     */
    private fun DataStatisticsItemBean.convert(): FycxMapBean {
        val date = try {
            fromFormat.parse(time)
        } catch (e: Exception) {
            null
        }
        // A missing or unparseable time still yields a bean with the value, direction and live
        // flag, but with empty time labels.
        return if (date == null) {
            FycxMapBean("", value.toString(), "", getDegreesFromString(wd), current)
        } else {
            FycxMapBean(
                date.time.formatString(toFormat2), value.toString(), date.time.formatString(toFormat), getDegreesFromString(wd), current
            )
        }
    }

    override fun recycle() {
    }
}
