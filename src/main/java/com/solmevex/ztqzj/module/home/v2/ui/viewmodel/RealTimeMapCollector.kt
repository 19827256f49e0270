/*
 * Maps each real-time result into a RealTimeDataListBean. As a side effect, it updates the view
 * model's update time from the same list before emitting.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataListBean
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

class RealTimeMapCollector<T>(
    private val collector: FlowCollector<RealTimeDataListBean>,
    private val model: WeatherViewModel
) : FlowCollector<Result<List<RealTimeDataBean>>> {
    override suspend fun emit(value: Result<List<RealTimeDataBean>>) {
        // A null Success payload and an Error both yield an empty list, and that empty list then
        // sets the update time to null.
        val bean = when (value) {
            is Result.Success -> value.data ?: mutableListOf()
            is Result.Error -> mutableListOf()
        }.apply {
            model._updateTime.value =
                associateBy { it.type }["pub_DataTime"]?.value?.toLongOrNull()?.let {
                    Calendar.getInstance().apply { timeInMillis = it }
                }
        }
        collector.emit(RealTimeDataListBean(bean))
    }
}
