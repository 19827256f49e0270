/*
 * Holds the week forecast bean for WeekForecastCard: fillData clears it first, so a list without a
 * WeekForecastDataBean leaves null, and otherwise the last match wins.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastDataBean

class WeekForecastCardEntity : ICardEntity {
    var weekBean: WeekForecastDataBean? = null
    override fun fillData(list: List<*>) {
        weekBean = null
        for (item in list) {
            if (item is WeekForecastDataBean) {
                weekBean = item
            }
        }

    }
}
