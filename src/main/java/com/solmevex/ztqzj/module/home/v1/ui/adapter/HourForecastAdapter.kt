/*
 * Binds the hourly timeline rows: time, weather text and icon, temperature, wind direction and
 * speed, and a rain bar. Load rows through updateData, because it sets the largest rain value that
 * every bar is drawn against.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseSimpleDatabindingAdapter
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.assets
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.HourForecastItemBean
import com.solmevex.ztqzj.utils.getDegreesFromString
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapCardHourForecastBinding

/**
 * 时间轴 Adapter
 *
 * @property currentMaxRainValue Float
 */
class HourForecastAdapter : BaseSimpleDatabindingAdapter<HourForecastItemBean, ItemHomeMapCardHourForecastBinding>() {

    /**
     * 最大降雨量
     */
    private var currentMaxRainValue: Float = 0f

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeMapCardHourForecastBinding {
        return ItemHomeMapCardHourForecastBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapCardHourForecastBinding>,
        item: HourForecastItemBean
    ) {
        holder.binding.apply {
            // Keeps only hour and minute, so a time ending 14:00:00 shows as 14:00.
            tvTime.text = convertDateFormat(item.time, "yyyy-MM-dd HH:mm:ss", "HH:mm")
            tvWeatherDay.text = item.weatherStr
            ivWeatherDay.assets(item.formatIcon())
            tvTemperature.text = "${item.tem}°"
            // The wind direction text is turned into degrees and used as the arrow's rotation.
            ivWindDir.rotation = getDegreesFromString(item.windD).toFloat()
            tvWindSpeed.text = "${item.windV}m/s"
            rainView.setValue(item.pre.toFloat(), currentMaxRainValue)
        }
    }

    /**
     * 更新数据
     * @param list List<HourForecastItemBean>
     */
    fun updateData(list: List<HourForecastItemBean>?) {
        // For rain amounts 0.2, 1.5 and 0, the max is 1.5. A null or empty list gives 0. It is set
        // before submitList so that rows bound for the new list use its max.
        currentMaxRainValue = list?.maxOfOrNull {
            it.pre
        }?.toFloat() ?: 0f
        submitList(list)
    }

}
