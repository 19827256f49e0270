/*
 * Card entity whose fillData does nothing with the list it receives.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.entity

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class StationElementCardEntity : ICardEntity {

    override fun fillData(list: List<*>) {
    }
}
