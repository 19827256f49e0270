/*
 * Shows the week forecast for the map's current point as a horizontal list plus a temperature
 * view. requestIntent asks the view model for a week forecast at the current point, and
 * onUpdateView later reads the result from entity. onViewCreated attaches the single adapter kept
 * in weekForecastAdapter, and onUpdateView feeds that same adapter and temperatureView from one
 * item list, so the two always show the same days.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.removeAllItemDecoration
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.toBean
import com.solmevex.ztqzj.module.home.v1.ui.adapter.WeekForecastAdapter
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardWeekForecastBinding

class WeekForecastCard(
    private val viewModel: MapViewModel
) : BaseHomeCard<WeekForecastCardEntity, LayoutHomeMapCardWeekForecastBinding, MapViewModel.CardIntent>() {

    /**
     * Kept as a field so the adapter attached in onViewCreated is the one that onUpdateView
     * submits lists to.
     */
    private val weekForecastAdapter = WeekForecastAdapter()

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardWeekForecastBinding {
        // Passing false for attach gives the view the parent's layout params without adding it to
        // rootLayout.
        return LayoutHomeMapCardWeekForecastBinding.inflate(rootLayout.inflater(), rootLayout, false)
    }

    override val cardType: HomeCardType get() {
        return HomeCardType.WEEK_FORECAST
    }

    override fun onViewCreated() {
        binding.rvWeek.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Turned off so the horizontal list does not take part in the parent's nested
            // scrolling.
            isNestedScrollingEnabled = false
            val spacing = resources.getDimensionPixelSize(R.dimen.home_map_week_forecast_item_spacing)
            // Clearing decorations first keeps the spacing from stacking if onViewCreated runs
            // again on the same RecyclerView.
            removeAllItemDecoration()
            addItemDecoration(SpaceItemDecoration(spacing))
            adapter = weekForecastAdapter
        }
    }

    override val requestIntent: List<MapViewModel.CardIntent> get() {
        val intents = mutableListOf<MapViewModel.CardIntent>()
        // The list is rebuilt on each read; with no current map point it stays empty and no
        // forecast is requested.
        val mapPoint = viewModel.currentMapPoint.value?.point ?: return intents
        intents += MapViewModel.CardIntent.GetWeekForecast(mapPoint.toBean())
        return intents
    }

    override fun onUpdateView() {
        binding.apply {
            val week = entity.weekForecastDataBean
            if (week != null) {
                // The "yyyy-MM-dd HH:mm:ss" time is reshown as day and hour with an update suffix;
                // a null time leaves the text empty.
                tvUpdateTime.text = week.updateTime?.convertDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    "d日H时更新"
                ) ?: ""

                weekForecastAdapter.submitList(week.items)
                temperatureView.setData(week.items)
            } else {
                // Without data, all three views are cleared so a forecast from an earlier point is
                // not left showing.
                tvUpdateTime.text = ""
                weekForecastAdapter.submitList(null)
                temperatureView.setData(null)
            }
        }
    }

    override fun recycle() {

    }

}
