/*
 * Turns each Result from an upstream flow into one BannerInfoDataBean for the wrapped collector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoDataBean

import kotlinx.coroutines.flow.FlowCollector

class BannerMapCollector(private val unsafeFlow: FlowCollector<BannerInfoDataBean?>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each value must be a Result; a Success with null data and any Error both yield an empty
        // list, so downstream still gets one bean per value.
        val data = when (val value = value as Result<*>) {
            is Result.Success -> {
                (value.data as List<Nothing>?) ?: arrayListOf()
            }

            is Result.Error -> {
                arrayListOf()
            }
        }
        unsafeFlow.emit(BannerInfoDataBean(data))
    }


}
