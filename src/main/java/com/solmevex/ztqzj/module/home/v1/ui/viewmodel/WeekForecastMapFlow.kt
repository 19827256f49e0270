/*
 * Presents a Result<WeekForecastDataBean> flow as a nullable WeekForecastDataBean flow, with a
 * WeekForecastMapCollector unwrapping each element.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WeekForecastDataBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeekForecastMapFlow(private val upstream: Flow<Result<WeekForecastDataBean>>)
    : Flow<WeekForecastDataBean?> {
    override suspend fun collect(collector: FlowCollector<WeekForecastDataBean?>) =
        upstream.collect {
            // A fresh adapter is made for each element; it keeps only the downstream reference, so
            // the output is the same as with a single adapter.
            WeekForecastMapCollector<Result<WeekForecastDataBean>>(collector).emit(it)
        }
}
