/*
 * Holds the life-index data for its card. fillData clears it and then keeps the last
 * MeteIndexDataBean in the list, or null if there is none.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexDataBean

class LifeIndexCardEntity : ICardEntity {
    var meteIndexDataBean: MeteIndexDataBean? = null
    override fun fillData(list: List<*>) {
        meteIndexDataBean = null
        list.forEach {
            if (it is MeteIndexDataBean) {
                meteIndexDataBean = it
            }
        }
    }
}
