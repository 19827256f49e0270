/*
 * Implements ICardEntity, but fillData discards its list and keeps no state.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.entity

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class RadarCardEntity : ICardEntity {

    override fun fillData(list: List<*>) {
    }
}
