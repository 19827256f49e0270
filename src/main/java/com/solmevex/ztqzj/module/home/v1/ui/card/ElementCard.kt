/*
 * Shows one live weather element (rain, humidity, temperature, wind or visibility) for the
 * selected map point as a card with a value grid and hourly charts. onViewCreated sets up the grid
 * and charts once, and onUpdateView then restarts the view-model collectors and redraws name,
 * values and charts from the entity. Data comes in two ways: requestIntent builds the intents that
 * load statistics, and the cardState and uiState flows push single-point results later. The card's
 * type decides the element type, its unit and whether the bar chart or the line chart is shown,
 * and recycle cancels both collector jobs.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.GridLayoutManager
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
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.formatString
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsItemBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.FycxMapBean
import com.solmevex.ztqzj.module.home.v1.ui.adapter.HomeElementDataAdapter
import com.solmevex.ztqzj.module.home.v1.ui.view.BarRenderer
import com.solmevex.ztqzj.module.home.v1.ui.view.BarXAxisRenderer
import com.solmevex.ztqzj.module.home.v1.ui.view.CustomMarkerView
import com.solmevex.ztqzj.module.home.v1.ui.view.CustomWindRenderer
import com.solmevex.ztqzj.module.home.v1.ui.view.LineXAxisRenderer
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel
import com.solmevex.ztqzj.ui.view.LiveQueryView
import com.solmevex.ztqzj.utils.getDegreesFromString
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardElementBinding

class ElementCard(
    private val scope: CoroutineScope,
    override val cardType: HomeCardType,
    private val viewModel: MapViewModel
) : BaseHomeCard<ElementCardEntity, LayoutHomeMapCardElementBinding, MapViewModel.CardIntent>() {

    /**
     * Handles on the two flow collectors, kept so handleState and recycle can cancel them; without
     * this, each onUpdateView would add another collector on the same scope.
     */
    private var cardStateJob: Job? = null
    private var uiStateJob: Job? = null

    /**
     * Feeds the three-column value grid; it only receives lists from entity.statistics, so its
     * content stays as it was when that is null.
     */
    private val elementAdapter = HomeElementDataAdapter()

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardElementBinding {
        return LayoutHomeMapCardElementBinding.inflate(rootLayout.inflater(), rootLayout, false)
    }

    /**
     * Rain is the only element drawn as bars; every other type uses the line chart, and the other
     * chart is set to GONE. Both charts still get the same axis styling here, because
     * updateElementChart fills both of them.
     */
    override fun onViewCreated() {
        entity.cardType = cardType
        binding.apply {
            if (cardType.cardTypeToElementType() == ElementTypeEnum.RAIN) {
                barChart.visibility = View.VISIBLE
                lineChart.visibility = View.GONE
            } else {
                barChart.visibility = View.GONE
                lineChart.visibility = View.VISIBLE
            }
            rvValue.also {
                // Three fixed columns, no nested scrolling and no item animator, so the grid lays
                // out flat inside the card and redraws without animating rows.
                it.layoutManager = GridLayoutManager(it.context, 3, GridLayoutManager.VERTICAL, false)
                it.isNestedScrollingEnabled = false
                it.itemAnimator = null
                it.adapter = elementAdapter
            }
            lineChart.also {
                it.description.isEnabled = false
                it.isDragEnabled = true
                it.setScaleEnabled(true)
                it.setPinchZoom(false)
                it.setExtraBottomOffset(15f)
                it.setDoubleTapToZoomEnabled(false)
                it.legend.isEnabled = false
                it.marker = CustomMarkerView(it.context, cardType.cardTypeToElementType())

                it.xAxis.also { axis ->
                    axis.gridColor = Color.TRANSPARENT
                    axis.setDrawGridLinesBehindData(true)
                    axis.setDrawAxisLine(true)
                    axis.position = XAxis.XAxisPosition.BOTTOM
                    axis.axisLineColor = Color.BLACK
                    // A half-unit margin on each side keeps the first and last points, at x = 0
                    // and x = n-1, from sitting on the chart edge; granularity 1 keeps one label
                    // per index.
                    axis.spaceMin = 0.5f
                    axis.spaceMax = 0.5f
                    axis.granularity = 1.0f
                    axis.textSize = 9f
                }

                it.setXAxisRenderer(LineXAxisRenderer(it))

                it.axisLeft.also { leftAxis ->
                    leftAxis.isEnabled = true
                    leftAxis.enableGridDashedLine(10f, 10f, 0f)
                    leftAxis.gridColor = "#FFEDEDED".toColorInt()
                    leftAxis.gridLineWidth = 1f
                    leftAxis.axisLineColor = Color.BLACK
                    leftAxis.setDrawGridLinesBehindData(true)
                    leftAxis.textColor = "#FF999999".toColorInt()
                    leftAxis.textSize = 11f

                    // Rain values can't go below zero, so the line axis starts at zero only for
                    // rain; the other elements, such as temperature, keep an automatic minimum.
                    if (cardType.cardTypeToElementType() == ElementTypeEnum.RAIN) {
                        leftAxis.axisMinimum = 0f
                    }
                }
                it.axisRight.isEnabled = false
            }

            barChart.also {
                it.description.isEnabled = false
                it.isDragEnabled = true
                it.setScaleEnabled(true)
                it.setPinchZoom(false)
                it.setExtraBottomOffset(15f)
                it.setDoubleTapToZoomEnabled(false)
                it.legend.isEnabled = false
                it.marker = CustomMarkerView(it.context, cardType.cardTypeToElementType())
                it.xAxis.also { axis ->
                    axis.gridColor = Color.TRANSPARENT
                    axis.setDrawGridLinesBehindData(true)
                    axis.setDrawAxisLine(true)
                    axis.position = XAxis.XAxisPosition.BOTTOM
                    axis.axisLineColor = Color.BLACK
                    axis.spaceMin = 0.5f
                    axis.spaceMax = 0.5f
                    axis.granularity = 1.0f
                    axis.textSize = 9f
                }

                it.setXAxisRenderer(BarXAxisRenderer(it))

                it.axisLeft.also { leftAxis ->
                    leftAxis.isEnabled = true
                    // Bars always grow from zero, so this minimum is set for every element type.
                    leftAxis.axisMinimum = 0f
                    leftAxis.enableGridDashedLine(10f, 10f, 0f)
                    leftAxis.gridColor = "#FFEDEDED".toColorInt()
                    leftAxis.gridLineWidth = 1f
                    leftAxis.axisLineColor = Color.BLACK
                    leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                    leftAxis.setDrawGridLinesBehindData(true)
                    leftAxis.textColor = "#FF999999".toColorInt()
                    leftAxis.textSize = 11f

                    if (cardType.cardTypeToElementType() == ElementTypeEnum.RAIN) {
                        leftAxis.axisMinimum = 0f
                    }
                }
                it.axisRight.isEnabled = false
            }
        }
    }

    /**
     * Cancels the previous jobs first, so calling this on every onUpdateView leaves exactly one
     * live collector per flow.
     */
    private fun handleState() {
        cardStateJob?.cancel()
        cardStateJob = viewModel.cardState
            .onEach {
                // A statistics result replaces entity.statistics and refreshes only the value grid
                // and address; the charts aren't redrawn here.
                if (it is MapViewModel.CardState.UpdateStatisticsCard) {
                    entity.statistics = it.bean
                    updateElementValue()
                }
            }
            .launchIn(scope)

        uiStateJob?.cancel()
        uiStateJob = viewModel.uiState
            .onEach {
                if (it is MapViewModel.UiState.GetColorSpotItem) {
                    // A new color-spot time starts a single-point statistics request at that time.
                    // It is skipped quietly if the card has no element type, the element has no
                    // live value, or no map point is selected.
                    val eleType = cardType.cardTypeToElementType() ?: return@onEach
                    val liveType = eleType.getLiveValue() ?: return@onEach
                    val point = viewModel.currentMapPoint.value?.point ?: return@onEach
                    // Converts the spot's time, in yyyy-MM-dd HH:mm:ss form, into the compact
                    // yyyyMMddHHmmss form that the request takes.
                    val time = it.bean.oDateTime.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss")
                    val bean = DataStatisticsUpBean(point.longitude, point.latitude, liveType, time)
                    viewModel.getDataStatistics(MapViewModel.CardIntent.GetDataStatistics(bean, eleType))
                }
            }
            .launchIn(scope)
    }

    /**
     * Returns an empty list when the element type, its live value, the current map point or its
     * coordinates is missing. Otherwise the hourly list request is always included, and it is
     * preceded by a single-point request when a color spot is selected.
     */
    override val requestIntent: List<MapViewModel.CardIntent> get() {
        val intents = mutableListOf<MapViewModel.CardIntent>()
        val eleType = cardType.cardTypeToElementType() ?: return intents
        val liveType = eleType.getLiveValue() ?: return intents
        val geoPoint = viewModel.currentMapPoint.value ?: return intents
        val point = geoPoint.point ?: return intents
        val bean = DataStatisticsUpBean(point.longitude, point.latitude, liveType)
        val currentColorSpot = viewModel.currentColorSpot.value
        if (currentColorSpot != null) {
            // Both intents share this bean, so when a spot is selected its time is carried by the
            // list request as well.
            bean.dateTime = currentColorSpot.oDateTime.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss")
            intents.add(MapViewModel.CardIntent.GetDataStatistics(bean, eleType))
        }
        intents.add(MapViewModel.CardIntent.GetDataStatisticsList(bean, eleType))
        return intents
    }

    /**
     * handleState must run here and not only once, because recycle cancels the collectors and a
     * later update has to start them again.
     */
    override fun onUpdateView() {
        handleState()
        updateElementName()
        updateElementValue()
        updateElementChart()
    }

    override fun recycle() {
        cardStateJob?.cancel()
        uiStateJob?.cancel()
    }

    /**
     * Any card type not listed gets an empty name.
     */
    private fun updateElementName() {
        val name = when (cardType) {
            HomeCardType.RAIN_LIVE -> "雨量"
            HomeCardType.HUMIDITY_LIVE -> "相对湿度"
            HomeCardType.TEMPERATURE_LIVE -> "温度"
            HomeCardType.WIND_LIVE -> "风速"
            HomeCardType.VISIBLE_LIVE -> "能见度"
            else -> ""
        }
        binding.tvElementName.text = name
    }

    private fun updateElementValue() {
        // With no selected point, or a point without an address, the address is cleared to an
        // empty string.
        val address = viewModel.currentMapPoint.value?.address ?: ""
        binding.tvAddress.text = address
        entity.statistics?.let {
            elementAdapter.submitList(it.list)
        }
    }

    /**
     * Splits entity.statisticsList into live hours and forecast hours, keeping server order, then
     * feeds the same sequence of live entries followed by forecast entries to all three charts.
     * When the list is null both parts stay empty and the titles and unit text keep their old
     * values.
     */
    private fun updateElementChart() {
        val binding = this.binding
        val realEntries = mutableListOf<FycxMapBean>()
        val forecastEntries = mutableListOf<FycxMapBean>()
        entity.statisticsList?.let {
            it.list.forEach { item ->
                if (item.current) {
                    realEntries.add(item.convert())
                } else {
                    forecastEntries.add(item.convert())
                }
            }
            binding.tvLiveTime.text = it.realTitle
            binding.tvForecastTime.text = it.forecastTitle
            binding.tvUnit.text = "单位：" + (cardType.cardTypeToElementType()?.getUnit() ?: "")
        }


        binding.chart.also { chart ->
            setChartUnit(chart)
            // Forecasts are drawn unless isZj is explicitly false: null or true keeps them, and
            // only false leaves live data alone.
            if (viewModel.currentMapPoint.value?.isZj != false) {
                chart.setNewData(realEntries, forecastEntries)
            } else {
                chart.setNewData(realEntries, listOf())
            }
        }

        binding.lineChart.also { chart ->
            val entryList = realEntries + forecastEntries
            // Each entry's x is its index in the joined list, so x = 3 is the fourth hour. A value
            // that isn't numeric is plotted as 0, and the source bean is attached as entry data so
            // later readers of the entry get the original record.
            val lineEntryList = entryList.mapIndexed { i, bean ->
                Entry(i.toFloat(), bean.`val`.toFloatOrNull() ?: 0f).also { entry ->
                    entry.data = bean
                }
            }
            // A fresh renderer is built on every update and given the element type, which it
            // receives the same way the marker does.
            val renderer = CustomWindRenderer(chart, cardType.cardTypeToElementType())
            val lineDataSet = LineDataSet(lineEntryList, "").apply {
                color = "#FF18B9C8".toColorInt()
                lineWidth = 1f
                setDrawHighlightIndicators(true)
                setDrawValues(false)
            }
            chart.renderer = renderer
            // The minimum X scale grows with the number of points: 40 hours gives a minimum of 2,
            // so about 20 hours fill the width and the rest is reached by dragging.
            chart.setScaleMinima(entryList.size / 20f, 1f)
            // Label lines: live ("1") or forecast ("2") flag, hour number, hour unit
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val f = value.toInt()
                    // Indices past the end of the list, or below it, get an empty label. For index
                    // 3 with a live bean whose hour text is 14时, the label is "1", "14" and "时" on
                    // three lines.
                    val bean = entryList.getOrNull(f)
                    return if (bean != null) {
                        (if (bean.current) "1" else "2") + "\n" + bean.dt.replace("时", "") + "\n" + "时"
                    } else ""
                }
            }
            // One label per entry, so every hour is labelled rather than a subset chosen by the
            // library.
            chart.xAxis.labelCount = entryList.size
            chart.data = LineData(lineDataSet)
            chart.invalidate()
        }

        binding.barChart.also { chart ->

            val entryList = realEntries + forecastEntries
            val barEntryList = entryList.mapIndexed { i, bean ->
                BarEntry(i.toFloat(), bean.`val`.toFloatOrNull() ?: 0f).also { entry ->
                    entry.data = bean
                }
            }
            // Bar colors follow the same live/forecast split, one color per entry, so live bars
            // and forecast bars are told apart by color.
            val colorList = entryList.map {
                if (it.current) {
                    chart.context.resources.getColor(R.string.O105492_109)
                } else {
                    chart.context.resources.getColor(R.string.O105492_110)
                }
            }
            val barDataSet = BarDataSet(barEntryList, "").apply {
                setColors(colorList)
                setDrawValues(false)
            }
            chart.renderer = BarRenderer(chart)
            chart.setScaleMinima(entryList.size / 20f, 1f)
            // Same three-line label scheme as the line chart, so the two charts label the same
            // hour the same way.
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val f = value.toInt()
                    val bean = entryList.getOrNull(f)
                    return if (bean != null) {
                        (if (bean.current) "1" else "2") + "\n" + bean.dt.replace("时", "") + "\n" + "时"
                    } else ""
                }
            }
            chart.xAxis.labelCount = entryList.size
            chart.data = BarData(barDataSet).apply {
                // With one x unit per bar, a width of 0.5 leaves a half-unit gap between
                // neighboring bars.
                barWidth = 0.5f
            }
            chart.invalidate()
        }
    }

    /**
     * Parser for the item time strings; convert uses it to turn an item's time into a Date.
     */
    private val fromFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Day-and-hour form and hour-only form, both built from the same parsed time.
     */
    private val toFormat = SimpleDateFormat("dd日HH时", Locale.getDefault())

    private val toFormat2 = SimpleDateFormat("HH时", Locale.getDefault())

    /**
     * Passes the element's label, column category, unit and drawing style to the live/forecast
     * view: rectangles for rain, a direction line for wind, and broken lines for the others. Other
     * card types leave the view's settings unchanged.
     */
    private fun setChartUnit(chart: LiveQueryView) {
        when (cardType) {
            HomeCardType.RAIN_LIVE -> {
                chart.setItemName(
                    "雨量：",
                    LiveQueryView.ColumnCategory.RAIN,
                    "mm",
                    LiveQueryView.IsDrawRectangele.RECTANGLE
                )
            }

            HomeCardType.HUMIDITY_LIVE -> {
                chart.setItemName(
                    "相对湿度：",
                    LiveQueryView.ColumnCategory.HUMIDITY,
                    "%",
                    LiveQueryView.IsDrawRectangele.BROKENLINE
                )
            }

            HomeCardType.TEMPERATURE_LIVE -> {
                chart.setItemName(
                    "气温：",
                    LiveQueryView.ColumnCategory.TEMPERATURE,
                    "℃",
                    LiveQueryView.IsDrawRectangele.BROKENLINE
                )
            }

            HomeCardType.WIND_LIVE -> {
                chart.setItemName(
                    "风速：",
                    LiveQueryView.ColumnCategory.WIND,
                    "m/s",
                    LiveQueryView.IsDrawRectangele.DIRECTIONLINE
                )
            }

            HomeCardType.VISIBLE_LIVE -> {
                chart.setItemName(
                    "能见度：",
                    LiveQueryView.ColumnCategory.VISIBILITY,
                    "m",
                    LiveQueryView.IsDrawRectangele.BROKENLINE
                )
            }

            else -> Unit
        }
    }

    /**
     * Maps a statistics item into the chart bean: the hour-only text, the value as a string, the
     * day-and-hour text, the wind direction converted from wd, and the live flag. When the time
     * can't be parsed, runCatching gives null, and both time texts become empty while value,
     * direction and flag are kept.
     */
    private fun DataStatisticsItemBean.convert(): FycxMapBean {
        val bean = value
        val date = runCatching { fromFormat.parse(time) }.getOrDefault(null)
        return if (date != null) {
            FycxMapBean(
                date.time.formatString(toFormat2), bean.toString(),
                date.time.formatString(toFormat), getDegreesFromString(wd), current
            )
        } else {
            FycxMapBean("", bean.toString(), "", getDegreesFromString(wd), current)
        }
    }
}
