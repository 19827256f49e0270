/*
 * Picks a forecast-value bean and a statistics-list bean out of a mixed result list. Both fields
 * are reset to null on each call, so missing types stay null, later duplicates replace earlier
 * ones, and unrelated items are ignored.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsListDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class ForecastElementCardEntity : ICardEntity {
    var forecastValue: ForecastValueDownBean? = null
    var statisticsList: DataStatisticsListDownBean? = null

    override fun fillData(list: List<Any?>) {
        forecastValue = null
        statisticsList = null
        list.forEach {
            when (it) {
                is ForecastValueDownBean -> {
                    forecastValue = it
                }

                is DataStatisticsListDownBean -> {
                    statisticsList = it
                }
            }
        }
    }
}
