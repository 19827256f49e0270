/*
 * Adapts a flow of network results into a flow of hourly forecast beans, one output per upstream
 * item. Collecting it collects the upstream through an inner collector that unwraps each value.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.HourForecastDataBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 小时预报预测 map 流
 */
class HourForecastMapFlow<T>(private val upstream: Flow<T?>) : Flow<HourForecastDataBean?> {
    override suspend fun collect(collector: FlowCollector<HourForecastDataBean?>){
        upstream.collect(object : FlowCollector<T?>{
            override suspend fun emit(value: T?) {
                // Success yields its data cast to HourForecastDataBean, and Error yields null.
                collector.emit(
                    when(val result =value as Result<*>) {
                        is Result.Success -> result.data as HourForecastDataBean?
                        is Result.Error -> null
                    }
                )
            }
        })
    }
}
