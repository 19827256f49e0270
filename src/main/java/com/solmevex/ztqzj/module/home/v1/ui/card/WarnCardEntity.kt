/*
 * Card entity that ignores every list handed to fillData and keeps no state.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity

class WarnCardEntity :
    ICardEntity {
    override fun fillData(list: List<*>) {

    }
}
