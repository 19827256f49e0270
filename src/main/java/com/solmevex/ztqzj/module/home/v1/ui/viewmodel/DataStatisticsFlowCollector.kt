/*
 * Maps each network Result to a DataStatisticsDownBean or null: on Success, every entry in the
 * bean's list is formatted and given the unit of the intent's type, and that same bean is emitted;
 * on Error, null is emitted.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsDownBean
import kotlinx.coroutines.flow.FlowCollector

class DataStatisticsFlowCollector<T>(
    private val downstream: FlowCollector<DataStatisticsDownBean?>,
    private val intent: MapViewModel.CardIntent.GetDataStatistics
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = when (val response = value as Result<*>) {
            is Result.Success<*> -> {
                // A Success whose data is null throws here.
                response.data!!.let {
                    for (bean in (it as DataStatisticsDownBean).list) {
                        bean.format()
                        bean.unit = intent.type.getUnit()
                    }
                }
                response.data as DataStatisticsDownBean
            }
            is Result.Error -> null
        }
        downstream.emit(result)
    }
}
