/*
 * Holds the data statistics result that the live weather card shows, taken from an untyped list.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class LiveWeatherCardEntity : ICardEntity {

    /**
     * 统计数据
     */
    var statistics: DataStatisticsDownBean? = null

    override fun fillData(list: List<*>) {
        // Cleared first, so a list without a statistics bean leaves null; if there are several,
        // the last one wins.
        statistics = null
        list.forEach {
            when(it) {
                is DataStatisticsDownBean -> statistics = it
            }
        }
    }
}
