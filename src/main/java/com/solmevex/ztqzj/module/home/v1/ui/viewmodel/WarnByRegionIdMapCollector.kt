/*
 * Adapts a downstream collector of nullable WarnDownBean so it can receive Result values,
 * unwrapping each one before forwarding it.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnDownBean
import kotlinx.coroutines.flow.FlowCollector

class WarnByRegionIdMapCollector<T>(private val collector: FlowCollector<WarnDownBean?>)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        //成功时取出数据，失败时向下游发送 null
        val model = (value as Result<*>).let { result ->
            when (result) {
                is Result.Success -> result.data as WarnDownBean?
                is Result.Error -> {
                    null
                }
            }
        }

        // Exactly one value goes downstream for each input, so errors show up as items and do not
        // end the flow.
        collector.emit(model)
    }
}
