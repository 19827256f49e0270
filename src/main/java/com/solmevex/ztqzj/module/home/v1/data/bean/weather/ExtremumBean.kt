/*
 * Holds a station extremum as a value and description; both diff checks compare these two fields,
 * so only identical pairs match.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

/**
 * 地图类型，站点最值数据bean
 */
data class ExtremumBean(
    var value: Float,
    var desc: String,
) : DiffCallback<ExtremumBean> {
    override fun areItemsTheSame(item: ExtremumBean): Boolean {
        return item.value == value && item.desc == desc
    }

    override fun areContentsTheSame(item: ExtremumBean): Boolean {
        return item.value == value && item.desc == desc
    }
}
