/*
 * Shows the hourly forecast for the current map point on the home map. requestIntent asks the view
 * model for that forecast. onUpdateView then takes the forecast bean from the entity: it writes a
 * short update-time label and passes the hourly items to a horizontal list adapter, which is
 * created once and kept.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.removeAllItemDecoration
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.toBean
import com.solmevex.ztqzj.module.home.v1.ui.adapter.HourForecastAdapter
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel

import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardHourForecastBinding

class HourForecastCard(
    private val viewModel: MapViewModel,
) : BaseHomeCard<HourForecastCardEntity, LayoutHomeMapCardHourForecastBinding, MapViewModel.CardIntent>() {

    /**
     * One adapter serves the card for its whole life; each update replaces its data instead of
     * building a new adapter.
     */
    private val hourForecastAdapter = HourForecastAdapter()

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardHourForecastBinding {
        return LayoutHomeMapCardHourForecastBinding.inflate(
            rootLayout.inflater(),
            rootLayout,
            false
        )
    }

    override val cardType: HomeCardType get() = HomeCardType.HOUR_FORECAST

    override fun onViewCreated() {
        binding.rvHour.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Clearing decorations before adding the 6dp spacing keeps repeated calls from
            // stacking extra gaps between items.
            removeAllItemDecoration()
            addItemDecoration(
                SpaceItemDecoration(
                    horizontalSpacing = 6.dp
                ))
            isNestedScrollingEnabled = false
            adapter = hourForecastAdapter
        }
    }

    /**
     * Yields an empty list while no map point is selected, so no forecast is requested; otherwise
     * it holds exactly one GetHourForecast intent for the converted point.
     */
    override val requestIntent: List<MapViewModel.CardIntent> get() = buildList {
        viewModel.currentMapPoint.value?.point?.let {
            add(MapViewModel.CardIntent.GetHourForecast(it.toBean()))
        }
    }

    override fun onUpdateView() = with(binding) {
        entity.hourForecastDataBean?.let {
            // Keeps only the day and the hour, without leading zeros: a time of 14:05 on day 3
            // becomes 3日14时更新.
            tvUpdateTime.text = it.updateTime.convertDateFormat(
                fromPattern = "yyyy-MM-dd HH:mm:ss",
                toPattern = "d日H时更新"
            )
            hourForecastAdapter.updateData(it.items)
        } ?: run {
            tvUpdateTime.text = ""
            hourForecastAdapter.updateData(null)
        }
    }

    override fun recycle() {}

}
