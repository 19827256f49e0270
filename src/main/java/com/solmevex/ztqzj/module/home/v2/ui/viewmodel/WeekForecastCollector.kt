/*
 * Sits between a flow of request results and a downstream collector, which receives exactly one
 * value for each upstream result.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastDataBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求结果转换为周预报数据，失败时为 null
 */
internal class WeekForecastCollector(private val collector: FlowCollector<WeekForecastDataBean?>) :
    FlowCollector<Result<WeekForecastDataBean>> {
    override suspend fun emit(value: Result<WeekForecastDataBean>) {
        // An error is forwarded as null rather than skipped or thrown, so the downstream keeps
        // receiving values after a failure.
        val result = when (value) {
            is Result.Success -> value.data
            is Result.Error -> null
        } as WeekForecastDataBean?
        collector.emit(result)
    }
}
