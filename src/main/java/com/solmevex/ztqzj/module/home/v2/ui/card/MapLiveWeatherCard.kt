/*
 * Fills the map live-weather card from the RealTimeDataListBean held by MapLiveWeatherCardEntity.
 * requestIntent asks WeatherViewModel for GetMapLiveWeather, and onUpdateView indexes the bean's
 * entries by type to set the temperature, humidity, wind, visibility and publish-time views,
 * falling back to "--" labels when an entry is missing.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.module.home.v1.ui.card.HomeCardType
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardLiveWeatherBinding

class MapLiveWeatherCard :
    BaseHomeCard<MapLiveWeatherCardEntity, LayoutHomeMapCardLiveWeatherBinding, WeatherViewModel.CardIntent>() {
    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardLiveWeatherBinding {
        return LayoutHomeMapCardLiveWeatherBinding.inflate(inflater(rootLayout), rootLayout, false)
    }

    override val cardType: HomeCardType
        get() = HomeCardType.MAP_LIVE_WEATHER

    override val requestIntent: List<WeatherViewModel.CardIntent> get() {
        return mutableListOf(WeatherViewModel.CardIntent.GetMapLiveWeather)
    }

    override fun onUpdateView() {
        // With no bean or no list, the method returns early and every view keeps its previous
        // text.
        val data = entity.bean ?: return
        val map = data.list?.associateBy { it.type } ?: return
        binding.tvTemp.text = map.get("DryBulTemp")?.value ?: "--"
        binding.tvHumidity.text = map.get("pub_RelHumidity")?.let { "湿度:${it.value}%" } ?: "湿度:--"
        map.get("pub_WindDV")?.let {
            // Splitting on the wind character turns "东北风3级" into ["东北", "3级"], so the direction is
            // "东北风" and the force is "3级"; a value without that character leaves both at "--".
            val arr = it.value.orEmpty().split("风")
            binding.tvWindDir.text = if (arr.size > 1) "风向:${arr[0]}风" else "风向:--"
            binding.tvWindSpeed.text = "风力:${arr.getOrNull(1) ?: "--"}"
        } ?: run {
            binding.tvWindDir.text = "风向:--"
            binding.tvWindSpeed.text = "风力:--"
        }
        binding.tvVisible.text = map.get("pub_VisiA")?.let { "能见度:${it.value}m" } ?: "能见度:--"


        // The value is read as epoch milliseconds; a missing or non-numeric value leaves
        // tvUpdateTime unchanged.
        map.get("pub_DataTime")?.value?.toLongOrNull()?.let {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())

            val ca = Calendar.getInstance().apply {
                timeInMillis = it
            }

            binding.tvUpdateTime.text =
                kotlin.runCatching { sdf.format(ca.time) + "发布" }.getOrDefault("")
        }
    }

    override fun onViewCreated() {
    }

    override fun recycle() {
    }

}
