/*
 * Binds each day of a week forecast to a row, with a weekday label, the date, day and night
 * weather text and icons, and the wind.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.assets
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeWeatherWeekBinding

/**
 * 一周预报 adapter
 */
class WeekForecastAdapter :
    BaseDataBindingAdapter<WeekForecastBean, ItemHomeWeatherWeekBinding>() {

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeWeatherWeekBinding {
        return ItemHomeWeatherWeekBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeWeatherWeekBinding>,
        item: WeekForecastBean
    ) {
        // The first two rows get fixed labels for today and tomorrow. Any other position,
        // including no position (-1), shows weekDay reformatted from the full (EEEE) to the short
        // (EEE) weekday pattern, or empty text when weekDay is null.
        val position = holder.bindingAdapterPosition
        val binding = holder.binding
        binding.tvWeek.text =
            when (position) {
                0 -> "今天"
                1 -> "明天"
                else -> item.weekDay?.convertDateFormat("EEEE", "EEE") ?: ""
            }
        // time is parsed as yyyy-MM-dd HH:mm:ss and shown as month/day without leading zeros.
        binding.tvDate.text = item.time?.convertDateFormat("yyyy-MM-dd HH:mm:ss", "M/d")
        binding.tvWeatherDay.text = item.ww01cn ?: ""
        binding.tvWeatherNight.text = item.ww02cn ?: ""
        binding.ivWeatherDay.assets(item.formatDayIcon())
        binding.ivWeatherNight.assets(item.formatNightIcon())
        binding.tvWind.text = item.ws01cn
    }
}
