/*
 * Shows the week forecast as a horizontal day list plus a high/low temperature chart, both fed
 * from the WeekForecastDataBean in WeekForecastCardEntity. onUpdateView passes per-day highs and
 * lows to the chart and the day items to the adapter. isViewVisible hides the card when there are
 * no items. Tapping a day collects the behavior's web-address flow in the supplied scope and opens
 * WebViewActivity at that day's position.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.module.home.v1.ui.card.HomeCardType
import com.solmevex.ztqzj.module.home.v2.ui.adapter.WeekForecastAdapter
import com.solmevex.ztqzj.module.home.v2.ui.fragment.IHomeFragmentBehavior
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherCardWeekBinding

class WeekForecastCard(private val behavior: IHomeFragmentBehavior, private val scope: CoroutineScope) :
    BaseHomeCard<WeekForecastCardEntity, LayoutHomeWeatherCardWeekBinding, WeatherViewModel.CardIntent>() {
    private val weekAdapter = WeekForecastAdapter()

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeWeatherCardWeekBinding {
        return LayoutHomeWeatherCardWeekBinding.inflate(inflater(rootLayout), rootLayout, false)
    }

    override val cardType: HomeCardType
        get() = HomeCardType.WEEK_FORECAST

    override fun onViewCreated() {
        val context = binding.root.context
        weekAdapter.setOnItemClickListener { view, bean ->
            val index = weekAdapter.currentList.indexOf(bean)
            // Each tap launches a new collection in scope, and every non-empty emission opens the
            // page.
            behavior.getWebUrl().onEach {
                if (it.isNotEmpty()) {
                    WebViewActivity.gotoWeekUrl(context, it, index)
                }
            }.launchIn(scope)
        }
        binding.rvWeek.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = weekAdapter
        }

    }

    override val requestIntent: List<WeatherViewModel.CardIntent> get() {
        return mutableListOf(WeatherViewModel.CardIntent.GetWeekForecast)
    }

    override fun onUpdateView() {
        val weekBean = entity.weekBean
        if (weekBean != null) {
            val items = weekBean.items
            if (items != null) {
                // Missing values become 0.0 so both lists stay the same length as items; a day
                // with tmax null and tmin 12.0 plots as 0.0 and 12.0.
                val tmaxs = items.map {
                    it.tmax ?: 0.0
                }
                val tmins = items.map {
                    it.tmin ?: 0.0
                }
                binding.chart.setData(tmaxs, tmins)
            }
        }
        // The adapter is updated even when the chart was skipped, and receives an empty list when
        // there is no bean or no items.
        val items = entity.weekBean?.items ?: mutableListOf()
        weekAdapter.submitList(items)
    }

    override val isViewVisible: Boolean get() {
        return !entity.weekBean?.items.isNullOrEmpty()
    }

    override fun recycle() {
    }
}
