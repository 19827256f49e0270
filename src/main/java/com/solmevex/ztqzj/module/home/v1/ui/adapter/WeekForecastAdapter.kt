/*
 * Binds one day of a weekly forecast into a list row. getBinding inflates the row layout, and
 * onBind fills in the weekday, date, day and night weather text, temperatures, wind level, a
 * rotated wind arrow and two weather icons from a WeekForecastItemBean.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.ui.adapter.BaseSimpleDatabindingAdapter
import com.solmevex.ztqcorelib.core.utils.assets
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WeekForecastItemBean
import com.solmevex.ztqzj.utils.getDegreesFromString

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapCardWeekForecastBinding

class WeekForecastAdapter :
    BaseSimpleDatabindingAdapter<WeekForecastItemBean, ItemHomeMapCardWeekForecastBinding>() {
    override fun getBinding(parent: ViewGroup, viewType: Int): ItemHomeMapCardWeekForecastBinding {
        // Passing false with the parent gives the row correct layout params but does not add it to
        // the parent here.
        return ItemHomeMapCardWeekForecastBinding.inflate(
            parent.inflater(), parent, false
        )
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapCardWeekForecastBinding>,
        item: WeekForecastItemBean
    ) {
        val itemHomeMapCardWeekForecastBinding = holder.binding

        itemHomeMapCardWeekForecastBinding.run {
            // The source time must be in "yyyy-MM-dd HH:mm:ss" form. "E" keeps only the short
            // weekday name, while the next line's "M/d" gives month and day without leading zeros,
            // such as 3/7.
            tvWeek.text = item.time.convertDateFormat("yyyy-MM-dd HH:mm:ss", "E")
            tvDate.text = item.time.convertDateFormat("yyyy-MM-dd HH:mm:ss", "M/d")
            tvWeatherDay.text = item.dayWeatherStr
            // A null temperature shows as empty text instead of "null°". A maximum of 25 shows as
            // "25°".
            tvTemperatureDay.text = item.temMax?.let { "${it}°" } ?: ""
            tvWeatherNight.text = item.nightWeatherStr
            tvTemperatureNight.text = item.temMin?.let { "${it}°" } ?: ""
            tvWindLevel.text = item.windL
            // The wind direction string becomes a degree value that turns the arrow icon
            // clockwise.
            ivWindDir.rotation = getDegreesFromString(item.windD).toFloat()
            ivWeatherDay.assets(item.formatDayWeatherIcon())
            ivWeatherNight.assets(item.formatNightWeatherIcon())
        }

    }
}
