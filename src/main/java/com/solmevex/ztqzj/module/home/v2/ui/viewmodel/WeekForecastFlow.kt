package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastDataBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @param [flow] 一周预报数据执行体
 */
class WeekForecastFlow(
    private val flow: Flow<Result<WeekForecastDataBean>>
) : Flow<WeekForecastDataBean?> {

    override suspend fun collect(collector: FlowCollector<WeekForecastDataBean?>) {
        flow.collect { absResult ->
            val dataBean = when (absResult) {
                is Result.Success -> {
                    absResult.data
                }

                is Result.Error -> {
                    // An error is emitted as null rather than dropped, so every upstream result
                    // reaches the collector, which must handle a null forecast.
                    null
                }
            }
            collector.emit(dataBean)
        }
    }

}
