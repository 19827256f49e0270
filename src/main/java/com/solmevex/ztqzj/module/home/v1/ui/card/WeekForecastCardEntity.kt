/*
 * Holds the card's week forecast; fillData keeps the last WeekForecastDataBean in a mixed result
 * list, or null if there is none.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WeekForecastDataBean

class WeekForecastCardEntity : ICardEntity {

    /**
     * 一周预报数据
     */
    var weekForecastDataBean: WeekForecastDataBean? = null

    override fun fillData(list: List<*>) {
        weekForecastDataBean = list.lastOrNull { it is WeekForecastDataBean } as? WeekForecastDataBean
    }
}
