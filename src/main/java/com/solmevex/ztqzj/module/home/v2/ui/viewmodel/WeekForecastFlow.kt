/*
 * Exposes week-forecast results as a flow of nullable beans; each collect wraps the downstream
 * collector in a fresh WeekForecastCollector and collects the upstream flow into it.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastDataBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WeekForecastFlow(private val flow: Flow<Result<WeekForecastDataBean>>) :
    Flow<WeekForecastDataBean?> {
    override suspend fun collect(collector: FlowCollector<WeekForecastDataBean?>) {
        flow.collect(WeekForecastCollector(collector))
    }
}
