/*
 * Shows the hourly forecast as a horizontal list, a temperature curve and a chart. It requests
 * data through GetHourForecast and reads the result from HourForecastCardEntity in onUpdateView.
 * It is shown only when that hourly list has items. The user type from behavior decides whether
 * the chart shows its third axis.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.module.home.v1.ui.card.HomeCardType
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserType
import com.solmevex.ztqzj.module.home.v2.ui.adapter.HourForecastAdapter
import com.solmevex.ztqzj.module.home.v2.ui.fragment.IHomeFragmentBehavior
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherCardHourBinding

/**
 * 逐小时预报卡片
 */
class HourForecastCard(private val behavior: IHomeFragmentBehavior) :
    BaseHomeCard<HourForecastCardEntity, LayoutHomeWeatherCardHourBinding, WeatherViewModel.CardIntent>() {

    private val hourAdapter: HourForecastAdapter = HourForecastAdapter()

    override val cardType: HomeCardType
        get() = HomeCardType.HOUR_FORECAST

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeWeatherCardHourBinding {
        return LayoutHomeWeatherCardHourBinding.inflate(
            rootLayout.inflater(),
            rootLayout,
            false
        )
    }

    override fun onViewCreated() {
        binding.rvHour.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = hourAdapter
        }
    }

    override val requestIntent: List<WeatherViewModel.CardIntent> get() {
        return arrayListOf(WeatherViewModel.CardIntent.GetHourForecast)
    }

    override fun onUpdateView() {
        val hourlyBeans = entity.hourForecastBean?.list ?: arrayListOf()
        hourAdapter.submitList(hourlyBeans)
        val tem = entity.hourForecastBean?.list?.map {
            // Missing temperatures become 0.0, so they also count toward the minimum and maximum
            // below.
            it.tem ?: 0.0
        } ?: arrayListOf()
        val rhu = arrayListOf<Double>()
        binding.temperatureView.setData(tem, rhu)
        // With no hourly items minOrNull gives null, so the label shows empty parentheses before
        // the degree sign.
        binding.layoutHead.tvTemperatureLowHead.text = "最低温\n(${(tem.minOrNull() ?: "")}°)"
        binding.layoutHead.tvTemperatureHighHead.text = "最高温\n(${(tem.maxOrNull() ?: "")}°)"

        // The chart's third axis is shown only for JC users, and null user info counts as not JC.
        val showAxis3 = behavior.getUserInfo()?.userType == UserType.JC
        binding.chartV2.setData(entity.hourForecastBean?.list ?: arrayListOf(), showAxis3)
    }

    override val isViewVisible: Boolean get() {
        // False when the bean or its list is null, or when the list is empty.
        return entity.hourForecastBean?.list?.isNullOrEmpty() == false
    }

    override fun recycle() {

    }
}
