/*
 * Holds the hourly forecast for its card. fillData clears it and then keeps the last
 * HourForecastDataBeanV2 in the list, or null if there is none.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastDataBeanV2

class HourForecastCardEntity : ICardEntity {
    var hourForecastBean: HourForecastDataBeanV2? = null

    override fun fillData(list: List<*>) {
        hourForecastBean = null
        list.forEach {
            if (it is HourForecastDataBeanV2) {
                hourForecastBean = it
            }
        }
    }
}
