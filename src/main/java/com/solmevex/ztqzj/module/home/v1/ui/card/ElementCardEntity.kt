/*
 * Picks a statistics bean and a statistics-list bean out of a mixed result list. Both fields are
 * cleared first, so a type that is absent stays null; if a type appears twice, the later one wins,
 * and other items are ignored.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsListDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class ElementCardEntity : ICardEntity {
    var statistics: DataStatisticsDownBean? = null
    var statisticsList: DataStatisticsListDownBean? = null
    /**
     * fillData never sets this, so reading it before a caller assigns it throws.
     */
    lateinit var cardType: HomeCardType

    override fun fillData(list: List<Any?>) {
        statistics = null
        statisticsList = null
        list.forEach {
            when (it) {
                is DataStatisticsDownBean -> {
                    statistics = it
                }

                is DataStatisticsListDownBean -> {
                    statisticsList = it
                }
            }
        }
    }
}
