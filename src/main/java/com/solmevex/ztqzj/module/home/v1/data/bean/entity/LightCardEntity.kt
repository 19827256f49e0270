/*
 * Card entity with an empty fillData: any list passed in is ignored.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.entity

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class LightCardEntity : ICardEntity {

    override fun fillData(list: List<*>) {
    }
}
