/*
 * Card entity whose fillData ignores the given list, so it stores nothing.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.entity

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class EmptyCardEntity : ICardEntity {

    override fun fillData(list: List<*>) {
    }

}
