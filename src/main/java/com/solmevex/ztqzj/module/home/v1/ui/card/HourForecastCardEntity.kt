/*
 * Holds the hourly forecast bean for its card, taken from an untyped result list.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.HourForecastDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class HourForecastCardEntity : ICardEntity {

    var hourForecastDataBean: HourForecastDataBean? = null

    override fun fillData(list: List<*>) {
        // Reset first, so a list without a forecast leaves null; if the list has several, the last
        // one wins.
        hourForecastDataBean = null
        list.forEach {
            when(it) {
                is HourForecastDataBean -> hourForecastDataBean = it
            }
        }
    }
}
