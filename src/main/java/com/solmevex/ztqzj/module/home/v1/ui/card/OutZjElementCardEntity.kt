/*
 * Holds the one NearStationBean that OutZjElementCard displays, picked out of a mixed result list.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.NearStationBean

class OutZjElementCardEntity : ICardEntity {
    var nearStationBean: NearStationBean? = null

    /**
     * Clears first so old data never survives a refill; other items are skipped and, if several
     * match, the last wins.
     */
    override fun fillData(list: List<*>) {
        nearStationBean = null
        list.forEach {
            if (it is NearStationBean) {
                nearStationBean = it
            }
        }
    }


}
