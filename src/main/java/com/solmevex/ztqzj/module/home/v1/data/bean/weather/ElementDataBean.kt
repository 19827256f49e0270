/*
 * Holds one map element reading as value, unit and description; both diff checks compare all three
 * fields, so two items match only when every field is equal.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

/**
 * 地图类型，气象要素数据bean
 */
data class ElementDataBean(
    var value: Float,
    var unit: String,
    var desc: String,
) : DiffCallback<ElementDataBean> {
    override fun areItemsTheSame(item: ElementDataBean): Boolean {
        return item.value == value && item.unit == unit && item.desc == desc
    }

    override fun areContentsTheSame(item: ElementDataBean): Boolean {
        return item.value == value && item.unit == unit && item.desc == desc
    }
}
