/*
 * Fills each hourly forecast row with the time, weather icon, description, temperature and wind
 * level, all read straight from the item on every bind.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.assets
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastBeanV2

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeWeatherHourForecastBinding

/**
 * 一个简单的逐小时天气适配器
 */
class HourForecastAdapter : BaseDataBindingAdapter<HourForecastBeanV2, ItemHomeWeatherHourForecastBinding>() {

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeWeatherHourForecastBinding {
        return ItemHomeWeatherHourForecastBinding.inflate(parent.inflater(),parent,false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeWeatherHourForecastBinding>,
        item: HourForecastBeanV2
    ) {
        holder.binding.layout.apply {
            // forTime must be in yyyy-MM-dd HH:mm:ss form to be shown as HH:mm, so a value whose
            // time part is 14:00:00 becomes 14:00; a null time shows an empty label.
            tvHour.text = item.forTime?.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm") ?: ""
            ivWeather.assets(item.formatIcon())
            tvWeather.text = item.weatherDesc
            // The temperature is shown as given with a degree sign added, so a tem of 23 reads
            // 23°.
            tvTemperature.text = "${item.tem}°"
            // 风力等级
            tvWind.text = item.windLevel ?: ""
        }
    }
}
