/*
 * Holds the popular science bean for PopularScienceCard: fillData keeps the last
 * PopularScienceDataBean in the list, and keeps the previous bean when none is present.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.PopularScienceDataBean

class PopularScienceCardEntity : ICardEntity {
    var bean: PopularScienceDataBean? = null
    override fun fillData(list: List<*>) {
        for (item in list) {
            if (item is PopularScienceDataBean) {
                bean = item
            }
        }
    }
}
