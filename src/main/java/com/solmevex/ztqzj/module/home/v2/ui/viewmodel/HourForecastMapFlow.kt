/*
 * Presents a Flow of list results as a Flow of HourForecastDataBeanV2. Nothing runs until collect,
 * which subscribes to the upstream through HourForecastMapCollector each time.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastDataBeanV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HourForecastMapFlow<T>(
    private val flow: Flow<Result<List<T>>>
) : Flow<HourForecastDataBeanV2> {
    override suspend fun collect(collector: FlowCollector<HourForecastDataBeanV2>) {
        flow.collect(HourForecastMapCollector(collector))
    }
}
