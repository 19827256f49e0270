/*
 * Turns each Result from an upstream flow into one WarnDataBean for the wrapped collector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnDataBean

import kotlinx.coroutines.flow.FlowCollector

class WarnMapCollector(private val unsafeFlow: FlowCollector<WarnDataBean?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Values must be Results; a Success carrying null data and any Error are both emitted as a
        // WarnDataBean over an empty list.
        val data = when (val value = value as Result<*>) {
            is Result.Success -> {
                (value.data as List<Nothing>?) ?: arrayListOf()
            }

            is Result.Error -> {
                arrayListOf()
            }
        }
        unsafeFlow.emit(WarnDataBean(data))
    }


}
